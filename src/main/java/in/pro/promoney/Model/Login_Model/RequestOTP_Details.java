/*
 * Gson-mapped reply read from the JSON keys otp_active and validity, exposed through plain getters
 * and setters.
 */
package in.pro.promoney.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestOTP_Details {

    @SerializedName("otp_active")
    @Expose
    private boolean otp_active;
    /**
     * Both fields are primitives, so a missing key leaves otp_active false and validity 0.
     */
    @SerializedName("validity")
    @Expose
    private int validity;

    public boolean isOtp_active() {
        return otp_active;
    }

    public void setOtp_active(boolean otp_active) {
        this.otp_active = otp_active;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }
}
