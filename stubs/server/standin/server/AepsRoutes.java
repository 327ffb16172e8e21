/*
 * Stand-in server routes for AePS (aeps/*: bank list, merchant authentication, balance enquiry,
 * cash withdrawal, mini statement, receipts), its two-factor registration and daily authentication
 * (aeps/2fa/*), micro ATM (microatm/*) and Aadhaar Pay (aadhar_pay/*). The customers' bank accounts
 * are AePS 2's seed tables "eko_aeps_banks" and "eko_aeps_accounts" (the same banks behind another
 * provider). The card reader of micro ATM is played by the seed's "microatm_card", a card of one of
 * those accounts. A withdrawal or an Aadhaar Pay payment debits the account and credits the
 * retailer's AePS balance. Rows are recorded as kinds "aeps", "microatm" and "aadhar-pay", and
 * receipts are built from them.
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

final class AepsRoutes {

    private AepsRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer s) {
        Store store = s.store();

        s.route("aeps/bank-list", r -> Reply.ok("Bank list", store.table("eko_aeps_banks")));

        s.route("aeps/2fa/registration", r -> {
            r.need("pid");
            synchronized (store) {
                r.user.factor_reg = 1;
            }
            return Reply.ok("Two factor registration completed", null);
        });

        s.route("aeps/2fa/authenticate", r -> {
            r.need("pid");
            synchronized (store) {
                if (r.user.factor_reg != 1) return Reply.refuse("Register two factor authentication first");
                r.user.extra.put("aeps_auth_date", Store.now().substring(0, 10));
            }
            return Reply.ok("Two factor authentication completed for today", null);
        });

        s.route("aeps/merchant-auth", r -> {
            r.need("pid");
            synchronized (store) {
                r.user.extra.put("aeps_merauth", true);
            }
            return Reply.ok("Merchant authenticated", null);
        });

        s.route("aeps/balance-enquiry", r -> fingerprint(store, r, "aeps", "BE", "Balance enquiry successful"));
        s.route("aeps/mini-statement", r -> fingerprint(store, r, "aeps", "MS", "Mini statement fetched"));
        s.route("aeps/cash-withdrawal", r -> fingerprint(store, r, "aeps", "CW", "Cash withdrawal successful"));
        s.route("aadhar_pay/transaction", r -> fingerprint(store, r, "aadhar-pay", "AP", "Aadhaar Pay successful"));

        s.route("microatm/initiate", r -> {
            Map<String, Object> card = (Map<String, Object>) store.seed("microatm_card");
            r.need("deviceManufacturerId");
            String type = r.need("type").equals("CW") ? "CW" : "BE";
            return transaction(store, r, "microatm", type, (String) card.get("aadhar"), (String) card.get("bank_id"),
                    (String) card.get("card_no"), type.equals("CW") ? "Micro ATM cash withdrawal successful" : "Micro ATM balance enquiry successful");
        });

        s.route("aeps/receipt", r -> receipt(store, r, "aeps", "BE CW"));
        s.route("aeps/ms/receipt", r -> receipt(store, r, "aeps", "MS"));
        s.route("aadhar_pay/receipt", r -> receipt(store, r, "aadhar-pay", "AP"));
        s.route("microatm/receipt", r -> receipt(store, r, "microatm", "BE CW"));
    }

    /** A transaction authorised by the customer's fingerprint on the account of Aadhaar and bank. */
    private static Reply fingerprint(Store store, Request r, String kind, String type, String message) {
        String aadhar = r.need("aadhar");
        r.need("pid");
        return transaction(store, r, kind, type, aadhar, r.need("bank"),
                "XXXXXXXX" + aadhar.substring(Math.max(0, aadhar.length() - 4)), message);
    }

    /** BE and MS read the account; CW and AP (Aadhaar Pay) take the amount from it for the retailer. */
    @SuppressWarnings("unchecked")
    private static Reply transaction(Store store, Request r, String kind, String type, String aadhar, String bankId,
                                     String shownAs, String message) {
        String mobile = r.need("mobile");
        boolean debit = type.equals("CW") || type.equals("AP");
        BigDecimal amount = debit ? r.amount("amount") : BigDecimal.ZERO;
        synchronized (store) {
            Map<String, Object> account = null, bank = null;
            for (Map<String, Object> a : store.table("eko_aeps_accounts"))
                if (aadhar.equals(a.get("aadhar")) && bankId.equals(a.get("bank_id"))) account = a;
            for (Map<String, Object> b : store.table("eko_aeps_banks"))
                if (bankId.equals(b.get("bank_id"))) bank = b;
            if (account == null) return Reply.refuse("This Aadhaar number is not linked to an account in the selected bank");
            if (kind.equals("aeps") && type.equals("CW") && r.user.extra.remove("aeps_merauth") == null)
                return Reply.refuse("Merchant authentication required: capture the merchant's fingerprint first");
            List<Map<String, Object>> statement = (List<Map<String, Object>>) account.get("statement");
            if (debit) {
                BigDecimal left = new BigDecimal((String) account.get("balance")).subtract(amount);
                if (left.signum() < 0) return Reply.refuse("Insufficient balance in the customer's account");
                account.put("balance", left.toPlainString());
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("date", Store.now().substring(0, 10));
                row.put("txnType", "D");
                row.put("amount", amount.toPlainString());
                row.put("narration", type.equals("AP") ? "Aadhaar Pay to " + r.user.firm_name
                        : kind.equals("microatm") ? "Micro ATM cash withdrawal" : "AePS cash withdrawal");
                statement.add(row);
                store.credit(r.user, Store.AEPS, amount);
            }
            int clientrefno = Integer.parseInt(Aeps2Routes.digits(8));
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("type", type);
            extra.put("mobile", mobile);
            extra.put("aadhar", shownAs);
            extra.put("bank", bank.get("bank_name"));
            extra.put("referenceno", String.valueOf(clientrefno));
            extra.put("bankrrn", Aeps2Routes.digits(12));
            extra.put("ackno", Aeps2Routes.digits(9));
            extra.put("balanceamount", account.get("balance"));
            extra.put("response_message", message);
            if (kind.equals("microatm")) extra.put("device", r.field("deviceManufacturerId"));
            Txn t = store.addTxn(r.user, kind, amount, "1", extra);
            Map<String, Object> d = t.toMap();
            d.put("response_code", 1);
            d.put("clientrefno", clientrefno);
            d.put("datetime", t.date);
            d.put("txnstatus", "Success");
            if (type.equals("MS")) d.put("ministatement", new ArrayList<>(statement.subList(Math.max(0, statement.size() - 10), statement.size())));
            return Reply.ok(message, d);
        }
    }

    /** The receipt of a recorded row of the kind, when its type is one of types. */
    private static Reply receipt(Store store, Request r, String kind, String types) {
        Txn t = store.findTxn(r.user, r.need("id"));
        if (t == null || !t.kind.equals(kind) || !types.contains((String) t.extra.get("type"))) return Reply.refuse("Receipt not found");
        Map<String, Object> d = t.toMap();
        d.put("transaction_type", t.extra.get("type"));
        d.put("bank_name", t.extra.get("bank"));
        d.put("mobile_no", t.extra.get("mobile"));
        d.put("aadhar_no", t.extra.get("aadhar"));
        return Reply.ok("Receipt", d);
    }
}
