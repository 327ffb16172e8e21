/*
 * Stand-in server routes for the reports: each view-all path pages the caller's recorded
 * transactions of one ledger kind, newest first, as {totalPages, list}; a row is the record's
 * id, amount, status, date and the fields its service recorded. fromDate and toDate (yyyy-MM-dd)
 * and status narrow the list when they are sent non-empty.
 */
package standin.server;

import standin.server.StandInServer.Reply;

import java.util.List;
import java.util.Map;

final class ReportRoutes {
    private ReportRoutes() {
    }

    static void register(StandInServer s) {
        view(s, "fund-transfer/all-transfers", "fund-transfer");
        view(s, "aeps-to-main/view-all", "aeps-to-main");
        view(s, "fund-request/all-requests", "fund-request");
        view(s, "recharge/view-all", RechargeRoutes.RECHARGE);
        view(s, "dth/view-all", RechargeRoutes.DTH);
        view(s, "credit-card/view-all", "credit-card");
        view(s, "eko/aeps/view-all", Aeps2Routes.KIND);
        view(s, "eko/payout/all-bank-payouts", "payout");
        view(s, "fino/view-all", "cms");
        view(s, "aeps/view-all", "aeps");
        view(s, "axis-account/view-all", "axis-account");
    }

    static void view(StandInServer s, String path, String kind) {
        s.route(path, r -> {
            String from = r.field("fromDate", ""), to = r.field("toDate", ""), status = r.field("status", "");
            Store.Page p = s.store().page(r.user, kind, r.intField("page_no", 1), t -> t.date.compareTo(from) >= 0
                    && (to.isEmpty() || t.date.substring(0, 10).compareTo(to) <= 0) && (status.isEmpty() || t.status.equals(status)));
            List<Map<String, Object>> list = p.list.stream().map(Store.Txn::toMap).toList();
            return Reply.ok(list.isEmpty() ? "No Report Found!" : "Report", Map.of("totalPages", p.totalPages, "list", list));
        });
    }
}
