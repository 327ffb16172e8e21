/*
 * Gson model of the data block of a recharge report: totalPages and this page's rows, each parsed
 * as a RechargeReportList.
 */
package in.pro.promoney.Model.Report_Model.Recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RechargeReportDetails {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("list")
    @Expose
    private List<RechargeReportList> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<RechargeReportList> getList() {
        return list;
    }
}
