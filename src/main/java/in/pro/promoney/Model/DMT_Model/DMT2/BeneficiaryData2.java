/*
 * DMT2 beneficiary envelope with a status, a message and a BeneficiaryDetails2 payload, mirroring
 * BeneficiaryData.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryData2 {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private BeneficiaryDetails2 data = new BeneficiaryDetails2();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BeneficiaryDetails2 getData() {
        return data;
    }
}
