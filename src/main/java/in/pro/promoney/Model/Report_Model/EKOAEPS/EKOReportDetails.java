/*
 * Gson model of the data block of an EKO report: totalPages and this page's rows, each parsed as
 * an EKOReportListData.
 */
package in.pro.promoney.Model.Report_Model.EKOAEPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EKOReportDetails {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("list")
    @Expose
    private List<EKOReportListData> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<EKOReportListData> getList() {
        return list;
    }
}
