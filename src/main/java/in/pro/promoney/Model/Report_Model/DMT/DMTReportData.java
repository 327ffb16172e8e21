/*
 * Top-level Gson model of a DMT report response. It holds a status code, a message and a
 * DMTReportDetails with the page count and rows. A missing status reads as 0.
 */
package in.pro.promoney.Model.Report_Model.DMT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DMTReportDetails data = new DMTReportDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DMTReportDetails getData() {
        return data;
    }
}
