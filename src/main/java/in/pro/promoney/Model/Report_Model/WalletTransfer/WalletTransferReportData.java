/*
 * Top-level Gson model of a wallet transfer report response. It holds a status code, a message and
 * a WalletTransferReportDetails with the page count and rows. A missing status reads as 0.
 */
package in.pro.promoney.Model.Report_Model.WalletTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletTransferReportData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private WalletTransferReportDetails data = new WalletTransferReportDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public WalletTransferReportDetails getData() {
        return data;
    }
}
