/*
 * Stand-in server routes for the dashboard: the retailer's KYC status and profile, KYC submission,
 * banners and news, and the CMS and bus-booking portal links.
 */
package standin.server;

import standin.server.StandInServer.Reply;
import standin.server.Store.User;

import java.util.LinkedHashMap;
import java.util.Map;

final class DashboardRoutes {

    private DashboardRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store();

        s.route("user/kyc-status", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("account_kyc_status", r.user.kyc_status);
            d.put("kyc_remark", r.user.kyc_status == 2 ? "Your KYC is under review" : null);
            d.put("onboarding_status", r.user.onboarding_status);
            return Reply.ok("KYC status", d);
        });

        s.route("user/my-profile", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("onboarding_status", String.valueOf(r.user.onboarding_status));
            d.put("factor_reg", r.user.factor_reg);
            d.put("factor_auth", r.user.factorAuthToday());
            d.put("profile_details", LoginRoutes.loginData(s, r.user, null).get("profile_details"));
            return Reply.ok("Profile", d);
        });

        s.route("user/submit-kyc", r -> {
            String aadhar = r.need("aadhar_no");
            String pan = r.need("pan_no").toUpperCase();
            if (!aadhar.matches("\\d{12}")) return Reply.refuse("Enter a valid 12 digit Aadhaar number");
            if (!pan.matches("[A-Z]{5}\\d{4}[A-Z]")) return Reply.refuse("Enter a valid PAN number");
            for (String part : new String[]{"aadhar_front", "aadhar_back", "pan", "photo", "signature"}) {
                if (!r.files.containsKey(part)) return Reply.refuse("Upload the " + part.replace('_', ' ') + " image");
            }
            synchronized (store) {
                User u = r.user;
                if (u.kyc_status == 1) return Reply.refuse("Your KYC is already approved");
                u.kyc_status = 2;
                u.extra.put("kyc", Map.of("aadhar_no", aadhar, "pan_no", pan, "date", Store.now()));
            }
            return Reply.ok("KYC submitted successfully. It is under review.", null);
        });

        s.route("banners", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("banners", store.table("banners").stream().map(b -> Map.of("title", b.get("title"), "image", s.link(b.get("image")))).toList());
            d.put("announcements", store.table("announcements"));
            return Reply.ok("Banners", d);
        });

        s.route("fino/generate-url", r -> Reply.ok("URL generated",
                Map.of("redirect_url", portal(s, r.need("redirect_url").toLowerCase(), r.user))));

        s.route("bus/generate-url", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("redirect_url", portal(s, "bus", r.user));
            d.put("encdata", java.util.Base64.getEncoder().encodeToString(r.user.user_id.getBytes()));
            return Reply.ok("URL generated", d);
        });
    }

    /** A link to the service's portal, carrying a new session of the retailer's, issued for each link, that stays valid. */
    private static String portal(StandInServer s, String service, User u) {
        return s.link("portal/" + service + "?session=" + s.store().issueToken(u));
    }
}
