/*
 * Gson model of the data block of a wallet report: totalPages and this page's rows, each parsed as
 * a WalletReportList.
 */
package in.pro.promoney.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WalletReportDetails {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("list")
    @Expose
    private List<WalletReportList> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<WalletReportList> getList() {
        return list;
    }
}
