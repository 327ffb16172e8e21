/*
 * Stores the retailer's profile in private preferences at log-in, reads it back as a map, updates
 * single fields, and clears it at log-out. createLoginSession and logoutSession also set or clear
 * the token APIClient attaches to requests, so calls made after them use the new state.
 */
package in.pro.promoney.Custom;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.UI.Activity.Login;

import java.util.HashMap;

/**
 * The logged-in retailer, kept in shared preferences under the keys the screens read.
 */
public class Session_management {

    private static final String PREF_NAME = "promoney_session";
    /**
     * Order matters: createLoginSession pairs KEYS[i] with values[i], so a new field must go at
     * the same index in both arrays.
     */
    private static final String[] KEYS = {"user_id", "name", "firm_name", "email", "token", "mobile",
            "profile_image", "kyc_status", "kyc_onboarding", "factor_auth", "factor_reg", "paytm_factor_auth",
            "father_name", "gender", "dob", "address", "city", "pincode", "state_code"};

    private final Context context;
    private final SharedPreferences prefs;

    public Session_management(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String user_id, String name, String firm_name, String email, String token,
                                   String mobile, String profile_image, String kyc_status, String onboarding_status,
                                   String factor_auth, String factor_reg, String paytm_factor_auth, String father_name,
                                   String gender, String dob, String address, String city, String pincode,
                                   String state_code) {
        // onboarding_status lands under the key "kyc_onboarding", the ninth entry of KEYS.
        String[] values = {user_id, name, firm_name, email, token, mobile, profile_image, kyc_status,
                onboarding_status, factor_auth, factor_reg, paytm_factor_auth, father_name, gender, dob, address,
                city, pincode, state_code};
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i]);
        }
        // apply writes to disk in the background, while reads through these preferences already
        // see the new values.
        editor.apply();
        // Updates the in-memory token right away, so requests made after log-in carry the
        // Authorization header.
        APIClient.setToken(token);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : KEYS) {
            // A key that was never stored comes back as null.
            user.put(key, prefs.getString(key, null));
        }
        // aadhar is outside KEYS, so log-in never sets it; it holds only what updateAadhar stored,
        // otherwise null.
        user.put("aadhar", prefs.getString("aadhar", null));
        return user;
    }

    public boolean isLoggedIn() {
        // Any stored token, even an empty string, counts as logged in.
        return prefs.getString("token", null) != null;
    }

    public void updateUserKyc(String kyc_status) {
        prefs.edit().putString("kyc_status", kyc_status).apply();
    }

    public void updateOnboardingKyc(String onboarding_status) {
        prefs.edit().putString("kyc_onboarding", onboarding_status).apply();
    }

    public void updateAadhar(String aadhar) {
        prefs.edit().putString("aadhar", aadhar).apply();
    }

    public void updateFactAuth(String factor_auth) {
        prefs.edit().putString("factor_auth", factor_auth).apply();
    }

    public void updateFactReg(String factor_reg) {
        prefs.edit().putString("factor_reg", factor_reg).apply();
    }

    public void logoutSession() {
        // clear removes every key, aadhar included.
        prefs.edit().clear().apply();
        APIClient.setToken(null);
        Intent intent = new Intent(context, Login.class);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops the old back
        // stack so Back cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
