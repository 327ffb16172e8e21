/*
 * Maps a status and message envelope whose data is a CMSReportDetails page of report rows.
 */
package in.pro.promoney.Model.Report_Model.CMS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMSReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so getData() returns an empty page, not null, when data is absent.
     */
    @SerializedName("data")
    @Expose
    private CMSReportDetails data = new CMSReportDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CMSReportDetails getData() {
        return data;
    }
}
