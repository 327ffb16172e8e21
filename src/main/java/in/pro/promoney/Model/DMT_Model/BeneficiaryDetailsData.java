/*
 * Envelope for beneficiary details. It wraps BeneficiaryDetailsInfo, which lists payment modes and
 * remitter details, next to the status and message.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetailsData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private BeneficiaryDetailsInfo data = new BeneficiaryDetailsInfo();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BeneficiaryDetailsInfo getData() {
        return data;
    }
}
