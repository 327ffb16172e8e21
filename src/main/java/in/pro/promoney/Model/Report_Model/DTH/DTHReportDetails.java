/*
 * Gson model of the data block of a DTH report: totalPages and this page's rows, each a
 * LoadMoreData from the same package.
 */
package in.pro.promoney.Model.Report_Model.DTH;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DTHReportDetails {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("list")
    @Expose
    private List<LoadMoreData> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<LoadMoreData> getList() {
        return list;
    }
}
