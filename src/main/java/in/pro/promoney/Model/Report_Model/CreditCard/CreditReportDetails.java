/*
 * Gson model for one page of a credit-card report: the totalPages count and this page's rows, each
 * parsed into a CreditReportList.
 */
package in.pro.promoney.Model.Report_Model.CreditCard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CreditReportDetails {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("list")
    @Expose
    private List<CreditReportList> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<CreditReportList> getList() {
        return list;
    }
}
