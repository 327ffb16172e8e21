/*
 * Maps the user record returned with a validated OTP: identity fields, a token, int status flags
 * and a nested UserLoginDetails. Gson fills the private fields by their serialized names. There
 * are no setters, so callers read the values only through the getters.
 */
package in.pro.promoney.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOTP_Details {

    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email_id")
    @Expose
    private String email_id;
    @SerializedName("firm_name")
    @Expose
    private String firm_name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("profile_image")
    @Expose
    private String profile_image;
    /**
     * kyc_status, onboarding_status, factor_auth and factor_reg are ints, so each reads 0 when its
     * key is absent. ProfileDetails declares onboarding_status as a String, so values from the two
     * classes cannot be compared directly.
     */
    @SerializedName("kyc_status")
    @Expose
    private int kyc_status;
    @SerializedName("onboarding_status")
    @Expose
    private int onboarding_status;
    @SerializedName("factor_auth")
    @Expose
    private int factor_auth;
    @SerializedName("factor_reg")
    @Expose
    private int factor_reg;
    /**
     * Initialized, so getProfile_details() returns an empty UserLoginDetails rather than null when
     * the key is missing, which lets callers chain getters.
     */
    @SerializedName("profile_details")
    @Expose
    private UserLoginDetails profile_details = new UserLoginDetails();

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return token;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public int getKyc_status() {
        return kyc_status;
    }

    public int getOnboarding_status() {
        return onboarding_status;
    }

    public int getFactor_auth() {
        return factor_auth;
    }

    public int getFactor_reg() {
        return factor_reg;
    }

    public UserLoginDetails getProfile_details() {
        return profile_details;
    }
}
