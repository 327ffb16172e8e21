/*
 * Maps a status and message envelope whose data is a single CreditReportDetails object.
 */
package in.pro.promoney.Model.Report_Model.CreditCard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so getData() returns an empty CreditReportDetails rather than null when the
     * response has no data key.
     */
    @SerializedName("data")
    @Expose
    private CreditReportDetails data = new CreditReportDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CreditReportDetails getData() {
        return data;
    }
}
