/*
 * Top-level Gson model of an EKO report response. It holds a status code, a message and an
 * EKOReportDetails with the page count and rows. A missing status reads as 0.
 */
package in.pro.promoney.Model.Report_Model.EKOAEPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKOReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private EKOReportDetails data = new EKOReportDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EKOReportDetails getData() {
        return data;
    }
}
