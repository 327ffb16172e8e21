/*
 * Stand-in server routes for bill payments: BBPS billers (eko-bbps/*), LIC premiums (lic/*),
 * FASTag (fastag/*) and credit card bills (credit-card/*). Billers, bills due, policies, FASTag
 * operators and vehicles, and cards come from seed/bills.json; a payment debits the main balance
 * and is recorded in the ledger, and its receipt is built from that row.
 */
package standin.server;

import standin.server.StandInServer.Refusal;
import standin.server.StandInServer.Reply;
import standin.server.Store.Txn;
import standin.server.Store.User;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BillRoutes {
    private static final String CARD_OTP = "credit-card";

    private BillRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store();

        s.route("eko-bbps/operator-list-by-category", r ->
                Reply.ok("Operator list", billers(store).getOrDefault(r.need("category"), List.of())));

        s.route("eko-bbps/additional-fields", r -> Reply.ok("Biller fields", biller(store, r.need("operator_id")).get("fields")));

        s.route("eko-bbps/check-bill", r -> {
            Map<String, Object> bill = entry(store, "bbps_bills", r.need("ca_number"), "No bill found for this number");
            if (!r.need("operator_id").equals(bill.get("operator_id"))) throw new Refusal("No bill found for this number");
            return Reply.ok("Bill fetched", bill);
        });

        s.route("eko-bbps/pay-bill", r -> {
            Map<String, Object> biller = biller(store, r.need("operator_id"));
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("category", biller.get("category_name"));
            extra.put("canumber", r.need("ca_number"));
            extra.put("operator", biller.get("name"));
            extra.put("sender_name", r.field("sender_name"));
            extra.put("customer_mobile", r.field("customer_mobile"));
            extra.put("response_message", "Bill paid successfully");
            return Reply.ok("Bill paid successfully", payDetails(pay(store, r.user, "bbps", r.amount("amount"), extra)));
        });

        s.route("eko-bbps/receipt", r -> billReceipt(store, r, "bbps"));

        s.route("lic/check-bill", r ->
                Reply.ok("Policy details", entry(store, "lic_policies", r.need("ca_number"), "No policy found for this number")));

        s.route("lic/pay-bill", r -> {
            Map<String, Object> policy = entry(store, "lic_policies", r.need("ca_number"), "No policy found for this number");
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("canumber", r.need("ca_number"));
            extra.put("name", policy.get("name"));
            extra.put("email", r.need("email"));
            extra.put("dob", r.field("dob"));
            extra.put("mode", r.field("mode"));
            extra.put("billdate", ((Map<?, ?>) policy.get("bill_fetch")).get("billdate"));
            extra.put("message", "Premium paid successfully");
            Map<String, Object> data = payDetails(pay(store, r.user, "lic", r.amount("amount"), extra));
            data.put("ref_id", data.remove("Reference Id"));
            return Reply.ok("Premium paid successfully", data);
        });

        s.route("lic/receipt", r -> {
            Txn t = txn(store, r, "lic");
            Map<String, Object> m = t.toMap();
            m.put("ref_id", t.extra.get("reference_id"));
            return Reply.ok("Receipt", m);
        });

        s.route("fastag/operator-lists", r -> Reply.ok("Operator list", store.table("fastag_operators")));

        s.route("fastag/check-bill", r -> {
            Map<String, Object> tag = entry(store, "fastag_vehicles", r.need("ca_number"), "No FASTag found for this vehicle number");
            if (!r.need("operator").equals(tag.get("operator_id"))) throw new Refusal("No FASTag found for this vehicle number");
            return Reply.ok("FASTag details", tag);
        });

        s.route("fastag/pay-bill", r -> {
            Map<String, Object> operator = store.table("fastag_operators").stream()
                    .filter(o -> o.get("operator_id").equals(r.need("operator"))).findFirst()
                    .orElseThrow(() -> new Refusal("Operator not found"));
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("category", operator.get("category"));
            extra.put("canumber", r.need("ca_number"));
            extra.put("operator", operator.get("operator_name"));
            extra.put("response_message", "FASTag recharged successfully");
            return Reply.ok("FASTag recharged successfully", payDetails(pay(store, r.user, "fastag", r.amount("amount"), extra)));
        });

        s.route("fastag/receipt", r -> billReceipt(store, r, "fastag"));

        s.route("credit-card/generate-otp", r -> {
            Map<String, Object> card = entry(store, "credit_cards", r.need("card_number"), "Card not found");
            if (!card.get("network").equals(r.need("network"))) throw new Refusal("The card is not a " + r.need("network") + " card");
            r.amount("amount");
            String ref = "CC" + System.currentTimeMillis();
            synchronized (store) {
                r.user.extra.put("credit_card_ref", ref);
            }
            store.issueOtp(r.user, CARD_OTP);
            return Reply.ok("OTP has been sent to your registered mobile number " + LoginRoutes.masked(r.user.mobile), Map.of("ref_id", ref));
        });

        s.route("credit-card/pay-bill", r -> {
            if (!r.user.txn_password.equals(r.need("transaction_password"))) throw new Refusal("Invalid transaction password");
            if (!r.need("ref_id").equals(r.user.extra.get("credit_card_ref"))) throw new Refusal("Send the OTP again");
            if (!store.checkOtp(r.user, CARD_OTP, r.need("otp"))) throw new Refusal("Invalid or expired OTP");
            Map<String, Object> card = entry(store, "credit_cards", r.need("card_number"), "Card not found");
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("name", r.need("name"));
            extra.put("mobile", r.need("mobile"));
            extra.put("card_number", r.need("card_number"));
            extra.put("network", card.get("network"));
            extra.put("bank", card.get("bank"));
            extra.put("remarks", r.field("remarks"));
            extra.put("message", "Credit card bill paid successfully");
            return Reply.ok("Credit card bill paid successfully", Map.of("id", pay(store, r.user, "credit-card", r.amount("amount"), extra).id));
        });

        s.route("credit-card/receipt", r -> Reply.ok("Receipt", txn(store, r, "credit-card").toMap()));
    }

    /** The BBPS billers of the seed, by category name. */
    @SuppressWarnings("unchecked")
    private static Map<String, List<Map<String, Object>>> billers(Store store) {
        return (Map<String, List<Map<String, Object>>>) store.seed("bbps_billers");
    }

    /** A biller by its operator_id, with its category's name under "category_name". */
    private static Map<String, Object> biller(Store store, String operatorId) {
        for (Map.Entry<String, List<Map<String, Object>>> category : billers(store).entrySet())
            for (Map<String, Object> b : category.getValue())
                if (operatorId.equals(b.get("operator_id"))) {
                    Map<String, Object> m = new LinkedHashMap<>(b);
                    m.put("category_name", category.getKey());
                    return m;
                }
        throw new Refusal("Biller not found");
    }

    /** The entry under a number in a seed object keyed by number; refuses with the message when absent. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> entry(Store store, String key, String number, String refusal) {
        Object e = ((Map<String, Object>) store.seed(key)).get(number);
        if (e == null) throw new Refusal(refusal);
        return (Map<String, Object>) e;
    }

    /** Debits the main balance and records the payment, with its ackno and reference_id. */
    private static Txn pay(Store store, User u, String kind, BigDecimal amount, Map<String, Object> extra) {
        synchronized (store) {
            if (!store.debit(u, Store.MAIN, amount)) throw new Refusal("Insufficient balance in your wallet");
            Txn t = store.addTxn(u, kind, amount, "1", extra);
            t.extra.put("ackno", String.valueOf(70000000 + t.id));
            t.extra.put("reference_id", String.valueOf(50000000 + t.id));
            return t;
        }
    }

    /** What pay-bill answers (BBPSPayDetails, FastTagPayDetails; LICPayDetails names the reference ref_id). */
    private static Map<String, Object> payDetails(Txn t) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", t.id);
        data.put("response_code", 1);
        data.put("ackno", t.extra.get("ackno"));
        data.put("Reference Id", t.extra.get("reference_id"));
        return data;
    }

    /** The user's own record of this kind with the request's id; refuses when there is none. */
    private static Txn txn(Store store, StandInServer.Request r, String kind) {
        Txn t = store.findTxn(r.user, r.need("id"));
        if (t == null || !t.kind.equals(kind)) throw new Refusal("Receipt not found");
        return t;
    }

    /** A BBPS or FASTag receipt (FastagReceiptDetails): the row with its number and operator. */
    private static Reply billReceipt(Store store, StandInServer.Request r, String kind) {
        Map<String, Object> m = txn(store, r, kind).toMap();
        m.put("ca_number", m.get("canumber"));
        m.put("operator_name", m.get("operator"));
        return Reply.ok("Receipt", m);
    }
}
