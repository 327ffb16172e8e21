/*
 * Stand-in server routes for the wallet: wallet-to-wallet transfer, AePS-to-main transfer,
 * fund requests to the company's banks (seed key company_banks) and the current balances.
 * Ledger kinds: "fund-transfer", "aeps-to-main", "fund-request"; status "1" done, "2" pending.
 */
package standin.server;

import standin.server.StandInServer.Refusal;
import standin.server.StandInServer.Reply;
import standin.server.Store.Txn;
import standin.server.Store.User;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store();

        s.route("fund-transfer/search-user", r -> Reply.ok("User found", party(receiver(store, r))));

        s.route("fund-transfer/transfer", r -> {
            User to = receiver(store, r);
            checkTxnPassword(r);
            BigDecimal amount = r.amount("amount");
            synchronized (store) {
                if (!store.debit(r.user, Store.MAIN, amount)) return Reply.refuse("Insufficient balance in your wallet");
                store.credit(to, Store.MAIN, amount);
                Txn t = store.addTxn(r.user, "fund-transfer", amount, "1", transfer("debit", r.field("remark", ""), to));
                t.extra.put("txn_id", "FT" + t.id);
                store.addTxn(to, "fund-transfer", amount, "1", transfer("credit", r.field("remark", ""), r.user)).extra.put("txn_id", "FT" + t.id);
                return Reply.ok("Amount transferred to " + to.name, Map.of("reference_id", "FT" + t.id));
            }
        });

        s.route("aeps-to-main/transfer", r -> {
            checkTxnPassword(r);
            BigDecimal amount = r.amount("amount");
            synchronized (store) {
                BigDecimal before = r.user.aeps_balance;
                if (!store.debit(r.user, Store.AEPS, amount)) return Reply.refuse("Insufficient AePS wallet balance");
                store.credit(r.user, Store.MAIN, amount);
                Map<String, Object> extra = new LinkedHashMap<>();
                extra.put("before_balance", before.toPlainString());
                extra.put("updated_bal", r.user.aeps_balance.toPlainString());
                Txn t = store.addTxn(r.user, "aeps-to-main", amount, "1", extra);
                t.extra.put("ref_id", "AM" + t.id);
                return Reply.ok("Amount moved to your main wallet. Ref ID: AM" + t.id, Map.of("status", 1, "ref_id", "AM" + t.id));
            }
        });

        s.route("fund-request/company-banks", r -> Reply.ok("Company banks", store.table("company_banks")));

        s.route("fund-request/submit-request", r -> {
            String bankId = r.need("bank_id");
            Map<String, Object> bank = store.table("company_banks").stream()
                    .filter(b -> bankId.equals(String.valueOf(b.get("id")))).findFirst()
                    .orElseThrow(() -> new Refusal("Select a company bank"));
            Map<String, Object> extra = new LinkedHashMap<>();
            extra.put("bank_id", bankId);
            extra.put("bank_name", bank.get("bank_name"));
            extra.put("account_no", bank.get("account_no"));
            extra.put("deposit_date", r.need("deposit_date"));
            extra.put("payment_mode", r.need("payment_mode"));
            extra.put("receipt_no", r.need("receipt_no"));
            extra.put("receipt_image", r.field("receipt_image", ""));
            Txn t = store.addTxn(r.user, "fund-request", r.amount("amount"), "2", extra);
            return Reply.ok("Fund request submitted. Request ID: " + t.id + ". Your wallet is credited once it is approved", null);
        });

        s.route("user/current-balance", r -> {
            BigDecimal earned = BigDecimal.ZERO.setScale(2);
            for (Txn t : store.txns(r.user, null))
                if (t.date.startsWith(LocalDate.now().toString()) && t.extra.get("commission") instanceof Number n) earned = earned.add(new BigDecimal(n.toString()));
            Map<String, Object> d = new LinkedHashMap<>();
            synchronized (store) {
                d.put("user_balance", r.user.main_balance.toPlainString());
                d.put("user_aeps_balance", r.user.aeps_balance.toPlainString());
            }
            d.put("todays_earning", earned);
            return Reply.ok("Balance", d);
        });
    }

    /** The retailer the user_id field names (username or mobile number); not the caller. */
    private static User receiver(Store store, StandInServer.Request r) {
        User to = store.user(r.need("user_id"));
        if (to == null) throw new Refusal("No user found with this ID");
        if (to == r.user) throw new Refusal("You cannot transfer to your own wallet");
        return to;
    }

    private static void checkTxnPassword(StandInServer.Request r) {
        if (!r.user.txn_password.equals(r.need("transaction_password"))) throw new Refusal("Invalid transaction password");
    }

    private static Map<String, Object> party(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.user_id);
        m.put("name", u.name);
        m.put("firm_name", u.firm_name);
        m.put("shop_name", u.firm_name);
        return m;
    }

    /** A transfer row as the wallet report reads it: type, remark and the other party. */
    private static Map<String, Object> transfer(String type, String remark, User other) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("remark", remark);
        m.put("to_user", party(other));
        return m;
    }
}
