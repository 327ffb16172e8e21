/*
 * Stand-in server routes for mobile and DTH recharge: operator and circle lists, a number's
 * operator and circle from its prefix, plans, DTH customer info (all from seed/recharge.json), the
 * recharge itself (debits the main balance, recorded in the ledger as "recharge" or "dth" with the
 * fields the reports read) and its receipt, built from the recorded row.
 */
package standin.server;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;
import standin.server.Store.Txn;
import standin.server.Store.User;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class RechargeRoutes {
    static final String RECHARGE = "recharge";
    static final String DTH = "dth";

    private RechargeRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store();

        s.route("recharge/operator-list", r -> Reply.ok("Operator list", store.table("recharge_operators")));
        s.route("recharge/circle-list", r -> Reply.ok("Circle list", store.table("recharge_circles")));

        s.route("recharge/hlrcheck", r -> {
            String mobile = mobile(r.need("mobile"));
            for (Map<String, Object> p : store.table("number_prefixes")) {
                if (!mobile.startsWith((String) p.get("prefix"))) continue;
                Map<String, Object> op = row(store, "recharge_operators", "operator_id", (String) p.get("operator_id"), "Select a valid operator");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("operator", op.get("operator_name"));
                d.put("OpCode", op.get("op_code"));
                d.put("circle", p.get("circle"));
                d.put("operator_id", op.get("operator_id"));
                return Reply.ok("Operator found", d);
            }
            return Reply.refuse("Operator not found for " + mobile + ", select the operator and circle");
        });

        s.route("recharge/brwose-plans", r -> {
            Map<String, Object> op = row(store, "recharge_operators", "operator_id", r.need("operator"), "Select a valid operator");
            row(store, "recharge_circles", "circle_name", r.need("circle"), "Select a valid circle");
            mobile(r.need("mobile"));
            Object plans = ((Map<?, ?>) store.seed("recharge_plans")).get(op.get("operator_id"));
            if (plans == null) return Reply.refuse("No plans found for " + op.get("operator_name"));
            return Reply.ok("Plans", Map.of("plans", plans));
        });

        s.route("recharge/do-recharge", r -> {
            Map<String, Object> op = row(store, "recharge_operators", "operator_id", r.need("operator_id"), "Select a valid operator");
            String circle = (String) row(store, "recharge_circles", "circle_name", r.need("circle"), "Select a valid circle").get("circle_name");
            String mobile = mobile(r.need("mobile_no"));
            BigDecimal amount = r.amount("amount");
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("ca_number", mobile);
            extra.put("mobile_no", mobile);
            extra.put("mobile_circle", circle);
            extra.put("operator_id", op.get("operator_id"));
            extra.put("operator_name", op.get("operator_name"));
            return pay(store, r.user, RECHARGE, amount, extra, "Recharge of Rs " + amount + " to " + mobile + " successful");
        });

        s.route("recharge/receipt", r -> receipt(store, r, RECHARGE));

        s.route("dth/operator-list", r -> Reply.ok("Operator list", store.table("dth_operators")));

        s.route("dth/dth-info", r -> Reply.ok("Customer info", Map.of("info", customer(store, r.need("dth_no"), r.need("operator")))));

        s.route("dth/do-recharge", r -> {
            Map<String, Object> c = customer(store, r.need("dth_no"), r.need("operator_id"));
            Map<String, Object> op = row(store, "dth_operators", "operator_id", (String) c.get("operator_id"), "Select a valid operator");
            BigDecimal amount = r.amount("amount");
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("ca_number", c.get("dth_no"));
            extra.put("dth_no", c.get("dth_no"));
            extra.put("operator_id", op.get("operator_id"));
            extra.put("operator_name", op.get("operator_name"));
            synchronized (store) {
                Reply reply = pay(store, r.user, DTH, amount, extra, "DTH recharge of Rs " + amount + " to " + c.get("dth_no") + " successful");
                if (reply.status == 1) c.put("Balance", new BigDecimal((String) c.get("Balance")).add(amount).toPlainString());
                return reply;
            }
        });

        s.route("dth/receipt", r -> receipt(store, r, DTH));
    }

    /** A ten-digit mobile number, else the request is refused. */
    static String mobile(String mobile) {
        if (!mobile.matches("\\d{10}")) throw new StandInServer.Refusal("Enter a valid 10 digit mobile number");
        return mobile;
    }

    /** The seeded row of a list whose key holds the value (any case), else the refusal. */
    static Map<String, Object> row(Store store, String list, String key, String value, String refusal) {
        for (Map<String, Object> m : store.table(list))
            if (value.equalsIgnoreCase(String.valueOf(m.get(key)))) return m;
        throw new StandInServer.Refusal(refusal);
    }

    static Map<String, Object> customer(Store store, String dthNo, String operatorId) {
        for (Map<String, Object> c : store.table("dth_customers"))
            if (dthNo.equals(c.get("dth_no")) && operatorId.equals(c.get("operator_id"))) return c;
        throw new StandInServer.Refusal("No customer found with number " + dthNo + " for this operator");
    }

    /** Debits the main balance and records the recharge as done by the operator. */
    static Reply pay(Store store, User u, String kind, BigDecimal amount, Map<String, Object> extra, String message) {
        synchronized (store) {
            if (!store.debit(u, Store.MAIN, amount)) return Reply.refuse("Insufficient balance in your main wallet");
            // No operator is asked: the reference id is random, and every recharge that passes the
            // balance check is recorded as successful. A failed or pending recharge therefore
            // never occurs in this stub.
            extra.put("reference_id", String.valueOf(ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_999_999_999L)));
            extra.put("recharge_status", "1");
            extra.put("response_message", message);
            Txn t = store.addTxn(u, kind, amount, "1", extra);
            t.extra.put("ackno", String.valueOf(500000 + t.id));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("response_code", 1);
            d.put("id", String.valueOf(t.id));
            d.put("ackno", t.extra.get("ackno"));
            return Reply.ok(message, d);
        }
    }

    /** The recorded row of the user's recharge with the retailer's details. */
    static Reply receipt(Store store, Request r, String kind) {
        Txn t = store.findTxn(r.user, r.need("id"));
        if (t == null || !t.kind.equals(kind)) return Reply.refuse("No receipt found");
        Map<String, Object> d = t.toMap();
        d.put("user_details", Map.of("firm_name", r.user.firm_name));
        return Reply.ok("Receipt", d);
    }
}
