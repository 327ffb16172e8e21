/*
 * Gson model of the data block of a DMT2 report: totalPages and the rows of the current page, each
 * parsed as a DMTReportList2.
 */
package in.pro.promoney.Model.Report_Model.DMT.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DMTReportDetails2 {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("list")
    @Expose
    private List<DMTReportList2> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<DMTReportList2> getList() {
        return list;
    }
}
