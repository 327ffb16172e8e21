/*
 * Stand-in server routes for money transfer (dmt/*) and express transfer (bankit-dmt/*), two
 * services with the same features: remitters registered by mobile number with an OTP, each remitter's
 * beneficiaries, penny drop (the account is looked up among the seed's bank accounts, dmt_accounts,
 * which give the holder's name), transfers that debit the main balance and go into the ledger
 * (kinds "dmt" and "bankit-dmt", extras as the report rows read them), receipts and reports built
 * from the recorded rows. Banks come from the seed (dmt_banks, bankit-dmt_banks), states from
 * dmt_states. Remitters live in the tables dmt_remitters and bankit-dmt_remitters; a remitter may
 * send up to LIMIT a month, and a transfer goes to the bank in legs of at most LEG.
 */
package standin.server;

import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Refusal;
import standin.server.StandInServer.Reply;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

final class DmtRoutes {
    static final BigDecimal LIMIT = new BigDecimal("25000.00");
    static final BigDecimal LEG = new BigDecimal("5000");
    static final List<String> MODES = List.of("Choose Payment Type", "IMPS", "NEFT");
    private static final AtomicLong BENE_IDS = new AtomicLong(501);

    private DmtRoutes() {
    }

    static void register(StandInServer s) {
        service(s, "dmt");
        service(s, "bankit-dmt");
    }

    /** The routes of one service; p is its path prefix and ledger kind. */
    private static void service(StandInServer s, String p) {
        Store store = s.store();
        boolean express = p.equals("bankit-dmt");
        Map<String, String> pending = new LinkedHashMap<>();

        route(s, p + "/query-remitter", r -> {
            String mobile = r.need("mobile");
            Map<String, Object> rem = remitter(store, p, mobile);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("response_code", rem == null ? 0 : 1);
            if (rem == null && express) return Reply.ok("Remitter " + mobile + " is not registered. Please register.", d);
            if (rem == null) {
                store.issueOtp(r.user, p + " remitter " + mobile);
                pending.put(mobile, digits(10));
                d.put("stateresp", pending.get(mobile));
                return Reply.ok("Remitter " + mobile + " is not registered. An OTP has been sent to register.", d);
            }
            d.put("name", rem.get("name"));
            d.put("mobile", mobile);
            d.put("remitter_status", "1");
            if (express) {
                d.put("monthly_limit", LIMIT.intValue());
                d.put("current_limit", remaining(rem).intValue());
                d.put("customerId", mobile);
            } else {
                d.put("bank1_limit", remaining(rem).toPlainString());
                d.put("bank2_limit", "0.00");
                d.put("bank3_limit", "0.00");
            }
            return Reply.ok("Remitter found", d);
        });

        if (express) route(s, p + "/send-otp", r -> {
            store.issueOtp(r.user, p + " remitter " + r.need("mobile"));
            return Reply.ok("OTP has been sent to the remitter's mobile number " + LoginRoutes.masked(r.need("mobile")),
                    Map.of("response_code", 1, "mobile", r.need("mobile")));
        });

        route(s, p + "/register-remitter", r -> {
            String mobile = r.need("mobile");
            if (remitter(store, p, mobile) != null) return Reply.refuse("Remitter " + mobile + " is already registered");
            if (!express && !r.need("stateresp").equals(pending.get(mobile))) return Reply.refuse("Check the remitter's mobile number again");
            if (!store.checkOtp(r.user, p + " remitter " + mobile, r.need("otp"))) return Reply.refuse("Invalid or expired OTP");
            Map<String, Object> rem = new LinkedHashMap<>();
            rem.put("mobile", mobile);
            rem.put("name", r.need("firstname") + " " + r.need("lastname"));
            rem.put("dob", r.field("dob"));
            rem.put("address", r.field("address"));
            rem.put("pincode", r.field("pincode"));
            rem.put("gst_state", r.field("gst_state"));
            rem.put("beneficiaries", new ArrayList<Map<String, Object>>());
            rem.put("verified", new ArrayList<String>());
            store.table(p + "_remitters").add(rem);
            pending.remove(mobile);
            return Reply.ok("Remitter registered successfully", Map.of("response_code", 1, "mobile", mobile));
        });

        route(s, p + "/fetch-beneficiary", r -> {
            Map<String, Object> rem = need(store, p, r.need("mobile"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : beneficiaries(rem))
                list.add(express ? Map.of("recipientId", b.get("bene_id"), "recipientName", b.get("name"), "bankName", b.get("bankname"),
                        "udf1", b.get("accno"), "udf2", b.get("ifsc"), "verified", b.get("verified")) : b);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("customer_data", Map.of("name", rem.get("name"), "current_limit", remaining(rem).intValue()));
            d.put("beneficiary_data", express ? Map.of("recipientList", list) : list);
            return Reply.ok(list.isEmpty() ? "No beneficiary added yet" : "Beneficiary list", d);
        });

        route(s, p + "/fetch-beneficiary-details", r -> {
            Map<String, Object> rem = need(store, p, r.need("mobile"));
            bene(rem, r.need("bene_id"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("modes", MODES);
            for (String k : List.of("dob", "address", "pincode", "gst_state")) d.put(k, rem.get(k));
            return Reply.ok("Beneficiary details", d);
        });

        route(s, p + "/bank-list", r -> Reply.ok("Bank list", store.table(p + "_banks")));
        route(s, p + "/state-list", r -> Reply.ok("State list", store.table("dmt_states")));

        route(s, p + "/register-beneficiary", r -> {
            Map<String, Object> rem = need(store, p, r.need("mobile"));
            Map<String, Object> bank = null;
            for (Map<String, Object> b : store.table(p + "_banks"))
                if (b.get("bank_id").equals(r.field("bankid"))) bank = b;
            if (bank == null) return Reply.refuse("Choose a bank from the list");
            String accno = r.need("accno");
            for (Map<String, Object> b : beneficiaries(rem))
                if (b.get("accno").equals(accno)) return Reply.refuse("Account " + accno + " is already a beneficiary");
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("bene_id", String.valueOf(BENE_IDS.getAndIncrement()));
            b.put("name", r.need("benename"));
            b.put("accno", accno);
            b.put("ifsc", r.need("ifsc_code").toUpperCase());
            b.put("bankid", bank.get("bank_id"));
            b.put("bankname", bank.get("bank_name"));
            b.put("verified", verified(rem).contains(accno) ? "1" : "0");
            beneficiaries(rem).add(b);
            return Reply.ok("Beneficiary " + b.get("name") + " added successfully", null);
        });

        route(s, p + "/penny-drop", r -> {
            Map<String, Object> rem = need(store, p, r.need("penny_mobile"));
            String pass = r.field("penny_transaction_password");
            if (pass != null && !pass.equals(r.user.txn_password)) return Reply.refuse("Invalid transaction password");
            String bankId = r.field("penny_bankid");
            if (!express && store.table(p + "_banks").stream().noneMatch(bk -> bk.get("bank_id").equals(bankId))) return Reply.refuse("Select a valid bank");
            String accno = r.need("penny_account");
            Map<String, Object> holder = null;
            for (Map<String, Object> a : store.table("dmt_accounts"))
                if (a.get("account_no").equals(accno) && ((String) a.get("ifsc")).equalsIgnoreCase(r.need("penny_ifsc"))) holder = a;
            if (holder == null) return Reply.refuse("No account " + accno + " at IFSC " + r.need("penny_ifsc") + ". Check the account number and IFSC.");
            if (!verified(rem).contains(accno)) verified(rem).add(accno);
            for (Map<String, Object> b : beneficiaries(rem))
                if (b.get("accno").equals(accno)) b.put("verified", "1");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("response_code", 1);
            d.put("txn_status", 1);
            d.put("benename", holder.get("name"));
            d.put("bank", holder.get("bank_name"));
            d.put("utr", digits(12));
            d.put("ackno", digits(10));
            return Reply.ok("Account verified", d);
        });

        route(s, p + "/delete-beneficiary", r -> {
            Map<String, Object> rem = need(store, p, r.need("mobile"));
            if (!express && !r.need("transaction_password").equals(r.user.txn_password)) return Reply.refuse("Invalid transaction password");
            beneficiaries(rem).remove(bene(rem, r.need("bene_id")));
            return Reply.ok("Beneficiary deleted", null);
        });

        route(s, p + "/transaction", r -> {
            if (!r.need("transaction_password").equals(r.user.txn_password)) return Reply.refuse("Invalid transaction password");
            Map<String, Object> rem = need(store, p, r.need("mobile"));
            Map<String, Object> b = bene(rem, r.need("bene_id"));
            BigDecimal amount = r.amount("amount");
            String mode = r.need("txntype");
            if (!MODES.subList(1, MODES.size()).contains(mode)) return Reply.refuse("Choose a payment type");
            if (amount.compareTo(remaining(rem)) > 0)
                return Reply.refuse("The remitter's limit left this month is Rs " + remaining(rem).toPlainString());
            if (!store.debit(r.user, Store.MAIN, amount)) return Reply.refuse("Insufficient balance in your main wallet");
            rem.put("used_" + Store.now().substring(0, 7), spent(rem).add(amount));
            List<Map<String, Object>> legs = new ArrayList<>();
            for (BigDecimal left = amount; left.signum() > 0; left = left.subtract(LEG))
                legs.add(Map.of("txn_amount", left.min(LEG).toPlainString(), "utr", digits(12), "status", 1));
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("account_no", b.get("accno"));
            x.put("ifsc", b.get("ifsc"));
            x.put("bank_name", b.get("bankname"));
            x.put("benename", b.get("name"));
            x.put("mobile", rem.get("mobile"));
            x.put("txntype", mode);
            x.put("dob", r.field("dob"));
            x.put("txn_amount", amount.toPlainString());
            x.put("utr", legs.get(0).get("utr"));
            x.put("ackno", digits(10));
            x.put("referenceid", digits(12));
            x.put("refunded", "0");
            x.put("response_message", "Transaction Successful");
            x.put("txn_details", legs);
            Store.Txn t = store.addTxn(r.user, p, amount, "1", x);
            t.extra.put("master_ref_id", String.valueOf(t.id));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", t.id);
            d.put("master_ref_id", String.valueOf(t.id));
            d.put("customer_id", rem.get("mobile"));
            d.put("response_code", 1);
            d.put("txn_id", x.get("utr"));
            d.put("benename", b.get("name"));
            return Reply.ok("Transaction successful", d);
        });

        route(s, p + "/receipt", r -> {
            Store.Txn t = store.findTxn(r.user, r.need("id"));
            if (t == null || !t.kind.equals(p)) return Reply.refuse("No such transaction");
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : List.of("benename", "account_no", "ifsc", "bank_name", "mobile", "txntype", "txn_details")) d.put(k, t.extra.get(k));
            d.put("date", t.date);
            return Reply.ok("Receipt", d);
        });

        ReportRoutes.view(s, p + "/view-all", p);
    }

    /** Adds a route whose handler runs as one step on the store's state. */
    private static void route(StandInServer s, String path, Handler h) {
        s.route(path, r -> {
            synchronized (s.store()) {
                return h.handle(r);
            }
        });
    }

    private static Map<String, Object> remitter(Store store, String p, String mobile) {
        for (Map<String, Object> rem : store.table(p + "_remitters"))
            if (rem.get("mobile").equals(mobile)) return rem;
        return null;
    }

    private static Map<String, Object> need(Store store, String p, String mobile) {
        Map<String, Object> rem = remitter(store, p, mobile);
        if (rem == null) throw new Refusal("Remitter " + mobile + " is not registered");
        return rem;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> beneficiaries(Map<String, Object> rem) {
        return (List<Map<String, Object>>) rem.get("beneficiaries");
    }

    @SuppressWarnings("unchecked")
    private static List<String> verified(Map<String, Object> rem) {
        return (List<String>) rem.get("verified");
    }

    private static Map<String, Object> bene(Map<String, Object> rem, String id) {
        for (Map<String, Object> b : beneficiaries(rem))
            if (b.get("bene_id").equals(id)) return b;
        throw new Refusal("No such beneficiary");
    }

    /** What the remitter sent this month. */
    private static BigDecimal spent(Map<String, Object> rem) {
        return (BigDecimal) rem.getOrDefault("used_" + Store.now().substring(0, 7), BigDecimal.ZERO);
    }

    private static BigDecimal remaining(Map<String, Object> rem) {
        return LIMIT.subtract(spent(rem));
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(ThreadLocalRandom.current().nextInt(i == 0 ? 1 : 0, 10));
        return b.toString();
    }
}
