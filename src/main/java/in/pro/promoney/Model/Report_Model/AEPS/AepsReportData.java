/*
 * Maps a status and message envelope whose data is an AepsReportDetails page of report rows.
 */
package in.pro.promoney.Model.Report_Model.AEPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so getData() gives an empty page, not null, when data is absent.
     */
    @SerializedName("data")
    @Expose
    private AepsReportDetails data = new AepsReportDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsReportDetails getData() {
        return data;
    }
}
