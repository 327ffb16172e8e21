/*
 * Top-level Gson model of a fund request report response. It holds a status code, a message and a
 * FundReportDetails with the page count and rows. A missing status reads as 0.
 */
package in.pro.promoney.Model.Report_Model.FundRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FundReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private FundReportDetails data = new FundReportDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public FundReportDetails getData() {
        return data;
    }
}
