/*
 * Gson model of the data block of a fund request report: totalPages and this page's rows, each
 * parsed as a FundReportList.
 */
package in.pro.promoney.Model.Report_Model.FundRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FundReportDetails {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("list")
    @Expose
    private List<FundReportList> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<FundReportList> getList() {
        return list;
    }
}
