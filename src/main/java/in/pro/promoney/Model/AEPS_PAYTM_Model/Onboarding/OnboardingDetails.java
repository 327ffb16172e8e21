/*
 * Holds an onboarding reply: Gson maps the JSON keys response_code and submerchantid into these
 * fields, and callers read them back through the getters.
 */
package in.pro.promoney.Model.AEPS_PAYTM_Model.Onboarding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnboardingDetails {
    @SerializedName("response_code")
    @Expose
    private int response_code;
    @SerializedName("submerchantid")
    @Expose
    private String submerchantid;

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getSubmerchantid() {
        return submerchantid;
    }

    public void setSubmerchantid(String submerchantid) {
        this.submerchantid = submerchantid;
    }
}
