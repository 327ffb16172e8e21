/*
 * Top-level Gson model of a payout report response. It holds a status code, a message and a
 * PayoutReportDetails with the page count and rows. A missing status reads as 0.
 */
package in.pro.promoney.Model.Report_Model.Payout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayoutReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private PayoutReportDetails data = new PayoutReportDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PayoutReportDetails getData() {
        return data;
    }
}
