/*
 * Stand-in server routes for Home's menu: UPI QR collection (generate, check, report), the payer's
 * side of a QR payment, and changing the log-in and transaction passwords with an OTP.
 */
package standin.server;

import standin.server.StandInServer.Reply;
import standin.server.Store.Txn;
import standin.server.Store.User;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class HomeRoutes {
    static final String QR = "upi-qr";

    private HomeRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store();
        List<Map<String, Object>> qrs = store.table("upi_qrs");

        s.route("eko/upi/generate-qr", r -> {
            String ref = "QR" + digits(10);
            String link = "upi://pay?pa=" + r.user.mobile + "@upi&pn="
                    + URLEncoder.encode(r.user.firm_name, StandardCharsets.UTF_8) + "&tr=" + ref + "&cu=INR";
            synchronized (store) {
                qrs.add(new LinkedHashMap<>(Map.of("user", r.user.username, "ref_id", ref, "qr_string", link, "paid", false)));
            }
            return Reply.ok("QR code generated", Map.of("qr_string", link));
        });

        // A collection is an entry in the ledger; the app asks whether one arrived since it showed the QR.
        s.route("eko/upi/check-entry", r -> {
            String since = r.need("timestamp");
            for (Txn t : store.txns(r.user, QR)) {
                if (t.date.compareTo(since) < 0) break;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("txn_status", 1);
                d.put("ref_id", t.extra.get("ref_id"));
                d.put("transaction_ref_id", t.extra.get("transaction_ref_id"));
                d.put("mode", "UPI");
                d.put("amount", t.amount);
                return Reply.ok(t.extra.get("response_message").toString(), d);
            }
            return Reply.ok("Waiting for the customer's payment", Map.of("txn_status", 2));
        });

        s.route("eko/upi/all", r -> {
            Store.Page p = store.page(r.user, QR, r.intField("page_no", 1));
            List<Map<String, Object>> list = p.list.stream().map(t -> {
                Map<String, Object> m = t.toMap();
                m.put("recharge_status", t.status);
                return m;
            }).toList();
            return Reply.ok(list.isEmpty() ? "No QR collections found" : "QR collections", Map.of("totalPages", p.totalPages, "list", list));
        });

        // The customer's UPI app paying a scanned QR through the bank network (tests and people call it).
        s.publicRoute("standin/upi/pay", r -> {
            String link = r.need("qr_string");
            BigDecimal amount = r.amount("amount");
            synchronized (store) {
                Map<String, Object> qr = qrs.stream().filter(q -> q.get("qr_string").equals(link)).findFirst().orElse(null);
                if (qr == null) return Reply.refuse("No such QR code");
                if ((Boolean) qr.get("paid")) return Reply.refuse("This QR code has already been paid");
                qr.put("paid", true);
                User u = store.user((String) qr.get("user"));
                // In this stub a scanned QR is settled at once: the retailer's main balance is
                // credited and a successful ledger row is added in the same step, so a collection
                // is never pending or failed.
                store.credit(u, Store.MAIN, amount);
                Map<String, Object> extra = new LinkedHashMap<>();
                extra.put("ref_id", qr.get("ref_id"));
                extra.put("name", r.need("name"));
                extra.put("mobile", r.need("mobile"));
                extra.put("transaction_ref_id", digits(12));
                extra.put("response_message", "Payment of Rs " + amount + " received from " + r.need("name"));
                return Reply.ok("Paid", store.addTxn(u, QR, amount, "1", extra).toMap());
            }
        });

        s.route("user/password-change-otp", r -> {
            String type = r.need("type");
            if (!type.equals("password") && !type.equals("txn_password")) return Reply.refuse("Unknown OTP type");
            return LoginRoutes.otpSent(store, r.user, type);
        });

        s.route("user/change-password", r -> {
            String password = r.need("password");
            if (password.length() <= 5) return Reply.refuse("Password must contain more than 5 characters");
            if (!password.equals(r.need("cpassword"))) return Reply.refuse("Password and confirm password do not match");
            if (!store.checkOtp(r.user, "password", r.need("otp"))) return Reply.refuse("Invalid or expired OTP");
            synchronized (store) {
                r.user.password = password;
            }
            return Reply.ok("Password changed successfully", null);
        });

        s.route("user/change-txn-password", r -> {
            String password = r.need("txn_password");
            if (!password.equals(r.need("txn_confirm_cpassword"))) return Reply.refuse("Transaction password and confirm password do not match");
            if (!store.checkOtp(r.user, "txn_password", r.need("otp"))) return Reply.refuse("Invalid or expired OTP");
            synchronized (store) {
                r.user.txn_password = password;
            }
            return Reply.ok("Transaction password changed successfully", null);
        });
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(ThreadLocalRandom.current().nextInt(10));
        return b.toString();
    }
}
