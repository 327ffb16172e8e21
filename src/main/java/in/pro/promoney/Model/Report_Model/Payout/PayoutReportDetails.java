/*
 * Gson model of the data block of a payout report: totalPages and this page's rows, each parsed as
 * a PayoutReportList.
 */
package in.pro.promoney.Model.Report_Model.Payout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PayoutReportDetails {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("list")
    @Expose
    private List<PayoutReportList> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<PayoutReportList> getList() {
        return list;
    }
}
