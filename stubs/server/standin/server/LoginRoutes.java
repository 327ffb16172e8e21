/*
 * Stand-in server routes for log-in: log-in with password and OTP, forgotten password,
 * and the app's settings. Paths and form fields are those of the app's ApiInterface.
 */
package standin.server;

import standin.server.StandInServer.Reply;
import standin.server.Store.User;

import java.util.LinkedHashMap;
import java.util.Map;

final class LoginRoutes {
    static final String LOGIN = "login";
    static final String FORGOT = "forgot";

    private LoginRoutes() {
    }

    static void register(StandInServer s) {
        Store store = s.store();

        s.publicRoute("login/request-otp", r -> {
            User u = store.checkPassword(r.need("username"), r.need("password"));
            if (u == null) return Reply.refuse("Invalid username or password");
            return otpSent(store, u, LOGIN);
        });

        s.publicRoute("login/validate-otp", r -> {
            User u = store.checkPassword(r.need("username"), r.need("password"));
            if (u == null) return Reply.refuse("Invalid username or password");
            if (!store.checkOtp(u, LOGIN, r.need("otp"))) return Reply.refuse("Invalid or expired OTP");
            Map<String, Object> seen = new LinkedHashMap<>();
            seen.put("date", Store.now());
            seen.put("latitude", r.field("latitude"));
            seen.put("longitude", r.field("longitude"));
            synchronized (store) {
                u.extra.put("last_login", seen);
            }
            return Reply.ok("Login successful. Welcome " + u.name, loginData(s, u, store.issueToken(u)));
        });

        s.publicRoute("forgot-password/request-otp", r -> {
            User u = store.user(r.need("username"));
            if (u == null) return Reply.refuse("No account found with this username");
            return otpSent(store, u, FORGOT);
        });

        s.publicRoute("forgot-password/validate-otp", r -> {
            User u = store.user(r.need("username"));
            if (u == null) return Reply.refuse("No account found with this username");
            String otp = r.need("otp");
            String password = r.need("password");
            if (password.length() <= 5) return Reply.refuse("Password must contain more than 5 characters");
            if (!password.equals(r.need("confirm_password"))) return Reply.refuse("Password and confirm password do not match");
            if (!store.checkOtp(u, FORGOT, otp)) return Reply.refuse("Invalid or expired OTP");
            synchronized (store) {
                u.password = password;
                store.revokeTokens(u);
            }
            return Reply.ok("Password changed successfully", null);
        });

        s.route("settings", r -> {
            Map<String, Object> settings = store.settings();
            for (String link : new String[]{"upi_qr", "certificate"}) settings.put(link, s.link(settings.get(link)));
            return Reply.ok("Settings", settings);
        });
    }

    /** Issues an OTP for the purpose and answers as the app expects: otp_active and validity. */
    static Reply otpSent(Store store, User u, String purpose) {
        store.issueOtp(u, purpose);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("otp_active", true);
        data.put("validity", Store.OTP_SECONDS);
        return Reply.ok("OTP has been sent to your registered mobile number " + masked(u.mobile), data);
    }

    /** A mobile number with all but its last four digits hidden. */
    static String masked(String mobile) {
        if (mobile == null || mobile.length() <= 4) return String.valueOf(mobile);
        return "X".repeat(mobile.length() - 4) + mobile.substring(mobile.length() - 4);
    }

    /** The log-in answer read by OTPVerification_Dialog (ValidateOTP_Details, UserLoginDetails). */
    static Map<String, Object> loginData(StandInServer s, User u, String token) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("father_name", u.father_name);
        profile.put("gender", u.gender);
        profile.put("dob", u.dob);
        profile.put("address", u.address);
        profile.put("city", u.city);
        profile.put("pincode", u.pincode);
        profile.put("gst_state_code", u.gst_state_code);
        profile.put("aadhar", u.aadhar);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user_id", u.user_id);
        d.put("name", u.name);
        d.put("email_id", u.email);
        d.put("firm_name", u.firm_name);
        d.put("token", token);
        d.put("mobile", u.mobile);
        d.put("profile_image", s.link(u.profile_image));
        d.put("kyc_status", u.kyc_status);
        d.put("onboarding_status", u.onboarding_status);
        d.put("factor_auth", u.factorAuthToday());
        d.put("factor_reg", u.factor_reg);
        d.put("profile_details", profile);
        return d;
    }
}
