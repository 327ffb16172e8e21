/*
 * Stand-in server routes for AePS 2 (the eko/aeps endpoints): bank list, onboarding, two-factor
 * registration and authentication, merchant authentication, balance enquiry, cash withdrawal, mini
 * statement and their receipts. Customers' bank accounts are the seed's "eko_aeps_accounts", keyed
 * by Aadhaar number and bank_id; a withdrawal debits the account and credits the retailer's AePS
 * balance. Each transaction is recorded as kind "eko-aeps" and its receipt is built from that row.
 */
package standin.server;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;
import standin.server.Store.Txn;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class Aeps2Routes {
    static final String KIND = "eko-aeps";

    private Aeps2Routes() {
    }

    static void register(StandInServer s) {
        Store store = s.store();

        s.route("eko/aeps/bank-list", r -> Reply.ok("Bank list", store.table("eko_aeps_banks")));

        s.route("eko/aeps/onboarding", r -> {
            synchronized (store) {
                r.user.onboarding_status = 1;
            }
            return Reply.ok("Merchant onboarding completed", null);
        });

        s.route("eko/aeps/2fa/registration", r -> {
            r.need("pid");
            synchronized (store) {
                r.user.factor_reg = 1;
            }
            return Reply.ok("Two factor registration completed", null);
        });

        s.route("eko/aeps/2fa/authenticate", r -> {
            r.need("pid");
            synchronized (store) {
                if (r.user.factor_reg != 1) return Reply.refuse("Register two factor authentication first");
                r.user.extra.put("eko_auth_date", Store.now().substring(0, 10));
            }
            return Reply.ok("Two factor authentication completed for today", null);
        });

        s.route("eko/aeps/merchant-auth", r -> {
            r.need("pid");
            String id = "MA" + digits(10);
            synchronized (store) {
                r.user.extra.put("eko_merauth", id);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("response_code", 1);
            d.put("MerAuthTxnId", id);
            return Reply.ok("Merchant authenticated", d);
        });

        s.route("eko/aeps/balance-enquiry", r -> transaction(store, r, "BE", "Balance enquiry successful"));
        s.route("eko/aeps/mini-statement", r -> transaction(store, r, "MS", "Mini statement fetched"));
        s.route("eko/aeps/cash-withdrawal", r -> transaction(store, r, "CW", "Cash withdrawal successful"));
        s.route("eko/aeps/receipt", r -> receipt(store, r, false));
        s.route("eko/aeps/ms/receipt", r -> receipt(store, r, true));
    }

    @SuppressWarnings("unchecked")
    private static Reply transaction(Store store, Request r, String type, String message) {
        String mobile = r.need("mobile"), aadhar = r.need("aadhar"), bankId = r.need("bank");
        // Only the presence of a pid field is checked here; the PID block is never matched against
        // a fingerprint. A real AePS transaction, by contrast, succeeds only once UIDAI has
        // authenticated the customer's biometric.
        r.need("pid");
        BigDecimal amount = type.equals("CW") ? r.amount("amount") : BigDecimal.ZERO;
        synchronized (store) {
            Map<String, Object> account = null, bank = null;
            for (Map<String, Object> a : store.table("eko_aeps_accounts"))
                if (aadhar.equals(a.get("aadhar")) && bankId.equals(a.get("bank_id"))) account = a;
            for (Map<String, Object> b : store.table("eko_aeps_banks"))
                if (bankId.equals(b.get("bank_id"))) bank = b;
            if (account == null) return Reply.refuse("This Aadhaar number is not linked to an account in the selected bank");
            List<Map<String, Object>> statement = (List<Map<String, Object>>) account.get("statement");
            if (type.equals("CW")) {
                Object merAuth = r.user.extra.remove("eko_merauth");
                if (merAuth == null || !merAuth.equals(r.field("MerAuthTxnId")))
                    return Reply.refuse("Merchant authentication required: capture the merchant's fingerprint first");
                BigDecimal left = new BigDecimal((String) account.get("balance")).subtract(amount);
                if (left.signum() < 0) return Reply.refuse("Insufficient balance in the customer's account");
                account.put("balance", left.toPlainString());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("date", Store.now().substring(0, 10));
                row.put("txnType", "D");
                row.put("amount", amount.toPlainString());
                row.put("narration", "AePS cash withdrawal");
                statement.add(row);
                store.credit(r.user, Store.AEPS, amount);
            }
            int clientrefno = Integer.parseInt(digits(8));
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("type", type);
            extra.put("mobile", mobile);
            extra.put("aadhar", "XXXXXXXX" + aadhar.substring(aadhar.length() - 4));
            extra.put("bank", bank.get("bank_name"));
            extra.put("referenceno", String.valueOf(clientrefno));
            extra.put("bankrrn", digits(12));
            extra.put("ackno", digits(9));
            extra.put("balanceamount", account.get("balance"));
            extra.put("response_message", message);
            Txn t = store.addTxn(r.user, KIND, amount, "1", extra);
            Map<String, Object> d = t.toMap();
            d.put("response_code", 1);
            d.put("clientrefno", clientrefno);
            d.put("transaction_date", t.date);
            d.put("transaction_type", type);
            d.put("txnstatus", "Success");
            d.put("customer_balance", account.get("balance"));
            if (type.equals("MS")) d.put("ministatement", new ArrayList<>(statement.subList(Math.max(0, statement.size() - 10), statement.size())));
            return Reply.ok(message, d);
        }
    }

    /** The receipt of a recorded AePS 2 row: the mini statement route for MS rows, the other for BE and CW. */
    private static Reply receipt(Store store, Request r, boolean ms) {
        Txn t = store.findTxn(r.user, r.need("id"));
        if (t == null || !t.kind.equals(KIND) || ms != t.extra.get("type").equals("MS")) return Reply.refuse("Receipt not found");
        Map<String, Object> d = t.toMap();
        d.put("transaction_type", t.extra.get("type"));
        d.put("bank_name", t.extra.get("bank"));
        d.put("mobile_no", t.extra.get("mobile"));
        d.put("aadhar_no", t.extra.get("aadhar"));
        return Reply.ok("Receipt", d);
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder().append(1 + ThreadLocalRandom.current().nextInt(9));
        while (b.length() < n) b.append(ThreadLocalRandom.current().nextInt(10));
        return b.toString();
    }
}
