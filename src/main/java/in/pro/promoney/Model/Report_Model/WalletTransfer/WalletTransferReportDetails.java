/*
 * Gson model of the data block of a wallet transfer report: totalPages and this page's rows, each
 * parsed as a WalletTransferReportList.
 */
package in.pro.promoney.Model.Report_Model.WalletTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WalletTransferReportDetails {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("list")
    @Expose
    private List<WalletTransferReportList> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<WalletTransferReportList> getList() {
        return list;
    }
}
