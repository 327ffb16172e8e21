/*
 * Gson model of the data block of a DMT report: totalPages and this page's rows, each parsed as a
 * DMTReportList.
 */
package in.pro.promoney.Model.Report_Model.DMT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DMTReportDetails {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("list")
    @Expose
    private List<DMTReportList> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<DMTReportList> getList() {
        return list;
    }
}
