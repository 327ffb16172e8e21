/*
 * Gson reads these keys into private fields, which callers reach only through getters.
 */
package in.pro.promoney.Model.Profile_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.pro.promoney.Model.Login_Model.UserLoginDetails;

/**
 * Payload of ProfileData: onboarding and two-factor flags and the profile details.
 */
public class ProfileDetails {

    /**
     * This is a String here but an int in ValidateOTP_Details, so compare it as text with equals,
     * not with ==.
     */
    @SerializedName("onboarding_status")
    @Expose
    private String onboarding_status;
    @SerializedName("factor_reg")
    @Expose
    private int factor_reg;
    @SerializedName("factor_auth")
    @Expose
    private int factor_auth;
    /**
     * Initialized, so getProfile_details() returns an empty UserLoginDetails rather than null when
     * the key is absent.
     */
    @SerializedName("profile_details")
    @Expose
    private UserLoginDetails profile_details = new UserLoginDetails();

    public String getOnboarding_status() {
        return onboarding_status;
    }

    public int getFactor_reg() {
        return factor_reg;
    }

    public int getFactor_auth() {
        return factor_auth;
    }

    public UserLoginDetails getProfile_details() {
        return profile_details;
    }
}
