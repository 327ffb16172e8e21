/*
 * Gson-mapped payout reply with the same otp_active and validity keys as the OTP models, read and
 * written through plain accessors.
 */
package in.pro.promoney.Model.Payout_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAccountDetails {

    @SerializedName("otp_active")
    @Expose
    private boolean otp_active;

    /**
     * Absent keys leave validity at 0 and otp_active at false, indistinguishable from sent values.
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
