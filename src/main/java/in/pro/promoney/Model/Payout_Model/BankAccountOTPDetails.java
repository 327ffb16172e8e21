/*
 * Gson-mapped payout reply holding otp_active and validity, mapped by key name onto fields with
 * matching accessors.
 */
package in.pro.promoney.Model.Payout_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccountOTPDetails {

    @SerializedName("otp_active")
    @Expose
    private boolean otp_active;
    /**
     * Primitive field, so a missing validity key reads as 0 rather than null.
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
