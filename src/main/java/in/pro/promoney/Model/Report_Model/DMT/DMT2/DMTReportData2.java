/*
 * Top-level Gson model of a DMT2 report response. It holds a status code, a message and a
 * DMTReportDetails2 with the page count and rows. A missing status reads as 0.
 */
package in.pro.promoney.Model.Report_Model.DMT.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTReportData2 {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DMTReportDetails2 data = new DMTReportDetails2();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DMTReportDetails2 getData() {
        return data;
    }
}
