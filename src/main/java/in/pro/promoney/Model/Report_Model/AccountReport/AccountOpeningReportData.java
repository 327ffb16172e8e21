/*
 * Maps a status and message envelope whose data is an AccountOpeningReporDetails page of report
 * rows.
 */
package in.pro.promoney.Model.Report_Model.AccountReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountOpeningReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so getData() returns an empty page with 0 total pages and no rows, rather than
     * null, when data is absent.
     */
    @SerializedName("data")
    @Expose
    private AccountOpeningReporDetails data = new AccountOpeningReporDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AccountOpeningReporDetails getData() {
        return data;
    }
}
