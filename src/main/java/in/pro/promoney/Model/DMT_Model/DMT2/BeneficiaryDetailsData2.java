/*
 * DMT2 envelope whose BeneficiaryDetailsInfo2 payload gives payment modes and remitter details,
 * plus the integer status and message.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetailsData2 {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private BeneficiaryDetailsInfo2 data = new BeneficiaryDetailsInfo2();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BeneficiaryDetailsInfo2 getData() {
        return data;
    }
}
