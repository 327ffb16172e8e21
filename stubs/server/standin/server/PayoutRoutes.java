/*
 * Stand-in server routes for bank payouts (eko/payout/*: the retailer's payout accounts, added with
 * an OTP, validated and deleted; payouts to a validated account with an OTP; receipts) and for UPI
 * payouts (payout/upi-payout). A payout is debited from the main balance and recorded in the ledger
 * as "payout" or "upi-payout"; the bank network behind it is not contacted.
 */
package standin.server;

import standin.server.StandInServer.Refusal;
import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;
import standin.server.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

final class PayoutRoutes {
    static final String ACCOUNTS = "payout_accounts";
    static final String BANKS = "payout_bank_list";

    private PayoutRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store();
        AtomicLong nextBene = new AtomicLong(6001);

        s.route("eko/payout/bank-list", r -> Reply.ok("Bank list", store.table(BANKS)));

        s.route("eko/payout/my-banks", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> a : store.table(ACCOUNTS))
                    if (r.user.username.equals(a.get("user"))) mine.add(new LinkedHashMap<>(a));
            }
            return Reply.ok(mine.isEmpty() ? "No bank account added yet" : "Bank accounts", mine);
        });

        s.route("eko/payout/add-bank", r -> {
            checkTxnPassword(r);
            Map<String, Object> bank = null;
            for (Map<String, Object> b : store.table(BANKS))
                if (b.get("bank_id").equals(r.need("bank_id"))) bank = b;
            if (bank == null) return Reply.refuse("Unknown bank");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("user", r.user.username);
            a.put("bank_id", bank.get("bank_id"));
            a.put("name", r.need("holder_name"));
            a.put("bankname", bank.get("bank_name"));
            a.put("account", r.need("account_no"));
            a.put("ifsc", r.need("ifsc_code").toUpperCase());
            a.put("account_type", r.field("account_type"));
            a.put("status", "0");
            if (r.field("otp") == null) return LoginRoutes.otpSent(store, r.user, "add-bank");
            if (!store.checkOtp(r.user, "add-bank", r.field("otp"))) return Reply.refuse("Invalid or expired OTP");
            a.put("beneid", String.valueOf(nextBene.getAndIncrement()));
            synchronized (store) {
                store.table(ACCOUNTS).add(a);
            }
            return Reply.ok("Bank account " + a.get("account") + " added. Validate it before a payout.", null);
        });

        s.route("eko/payout/validate-account", r -> {
            checkTxnPassword(r);
            synchronized (store) {
                Map<String, Object> a = account(store, r);
                a.put("status", "1");
                return Reply.ok("Account " + a.get("account") + " validated: " + a.get("name"), null);
            }
        });

        s.route("eko/payout/delete-bank", r -> {
            checkTxnPassword(r);
            synchronized (store) {
                store.table(ACCOUNTS).remove(account(store, r));
            }
            return Reply.ok("Bank account deleted", null);
        });

        s.route("eko/payout/payout", r -> {
            checkTxnPassword(r);
            BigDecimal amount = r.amount("amount");
            synchronized (store) {
                Map<String, Object> a = account(store, r);
                if (!"1".equals(a.get("status"))) return Reply.refuse("Validate this account before a payout");
                Map<String, Object> extra = new LinkedHashMap<>();
                extra.put("bene_id", a.get("beneid"));
                extra.put("name", a.get("name"));
                extra.put("bankname", a.get("bankname"));
                extra.put("account", a.get("account"));
                extra.put("ifsc", a.get("ifsc"));
                extra.put("mode", r.need("mode"));
                return pay(store, r, "payout", amount, extra, "Payout to account " + a.get("account"));
            }
        });

        s.route("payout/upi-payout", r -> {
            checkTxnPassword(r);
            String upi = r.need("upi_id");
            if (!upi.matches("[\\w.-]+@[\\w.-]+")) return Reply.refuse("Enter a valid UPI ID");
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("upi_id", upi);
            return pay(store, r, "upi-payout", r.amount("amount"), extra, "UPI payment to " + upi);
        });

        s.route("eko/payout/receipt", r -> {
            Store.Txn t = store.findTxn(r.user, r.need("id"));
            if (t == null || !t.kind.equals("payout")) return Reply.refuse("No payout with this id");
            return Reply.ok("Payout receipt", t.toMap());
        });
    }

    private static void checkTxnPassword(Request r) {
        if (!r.user.txn_password.equals(r.need("transaction_password"))) throw new Refusal("Invalid transaction password");
    }

    /** The user's payout account of the form's bene_id; call inside synchronized (store). */
    private static Map<String, Object> account(Store store, Request r) {
        String id = r.need("bene_id");
        for (Map<String, Object> a : store.table(ACCOUNTS))
            if (id.equals(a.get("beneid")) && r.user.username.equals(a.get("user"))) return a;
        throw new Refusal("Bank account not found");
    }

    /** Without an otp field sends the OTP; with the right one debits, records and answers the row. */
    private static Reply pay(Store store, Request r, String kind, BigDecimal amount, Map<String, Object> extra, String what) {
        User u = r.user;
        synchronized (store) {
            if (store.balance(u, Store.MAIN).compareTo(amount) < 0) return Reply.refuse("Insufficient balance in your wallet");
            if (r.field("otp") == null) return LoginRoutes.otpSent(store, u, kind);
            if (!store.checkOtp(u, kind, r.field("otp"))) return Reply.refuse("Invalid or expired OTP");
            store.debit(u, Store.MAIN, amount);
            // No bank is asked for the UTR; it is a random 12-digit number, and every payout that
            // passes the balance and OTP checks is recorded with status "1". A failed or pending
            // payout therefore never occurs in this stub.
            extra.put("utr", String.valueOf(ThreadLocalRandom.current().nextLong(100_000_000_000L, 1_000_000_000_000L)));
            Store.Txn t = store.addTxn(u, kind, amount, "1", extra);
            return Reply.ok(what + " of Rs " + t.amount + " is successful. UTR " + extra.get("utr"), t.toMap());
        }
    }
}
