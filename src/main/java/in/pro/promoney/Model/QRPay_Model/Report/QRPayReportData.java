/*
 * Maps a status and message envelope whose data is a QRPayReportInfo page of report rows.
 */
package in.pro.promoney.Model.QRPay_Model.Report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRPayReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so getData() gives an empty page, with 0 total pages and no rows, rather than
     * null when data is absent.
     */
    @SerializedName("data")
    @Expose
    private QRPayReportInfo data = new QRPayReportInfo();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QRPayReportInfo getData() {
        return data;
    }
}
