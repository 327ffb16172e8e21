/*
 * Envelope for a beneficiary fetch. Its BeneficiaryDetails payload joins the customer's name with
 * the list of saved beneficiaries.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private BeneficiaryDetails data = new BeneficiaryDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BeneficiaryDetails getData() {
        return data;
    }
}
