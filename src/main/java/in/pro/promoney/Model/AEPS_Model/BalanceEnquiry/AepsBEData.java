/*
 * Gson model for the balance-enquiry response: an integer status, a message, and a data object
 * parsed as the mini-statement details type AepsMSDetails, with getters only.
 */
package in.pro.promoney.Model.AEPS_Model.BalanceEnquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import in.pro.promoney.Model.AEPS_Model.MiniStatement.AepsMSDetails;

public class AepsBEData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private AepsMSDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsMSDetails getData() {
        return data;
    }
}
