package in.pro.promoney.Model.CreditCard_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * generate-otp answers the ref_id that pay-bill sends back with the OTP; pay-bill answers the id
 * of the recorded payment, which fetches its receipt.
 */
public class CreditCardDetails {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ref_id")
    @Expose
    private String ref_id;

    public String getId() {
        return id;
    }

    public String getRef_id() {
        return ref_id;
    }
}
