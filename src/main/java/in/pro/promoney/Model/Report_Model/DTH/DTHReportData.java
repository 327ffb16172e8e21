/*
 * Top-level Gson model of a DTH report response. It holds a status code, a message and a
 * DTHReportDetails with the page count and rows. A missing status reads as 0.
 */
package in.pro.promoney.Model.Report_Model.DTH;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DTHReportDetails data = new DTHReportDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DTHReportDetails getData() {
        return data;
    }
}
