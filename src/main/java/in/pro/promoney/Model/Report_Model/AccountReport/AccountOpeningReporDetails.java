/*
 * Maps one page of account-opening report rows together with the total page count.
 */
package in.pro.promoney.Model.Report_Model.AccountReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccountOpeningReporDetails {

    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    /**
     * Starts empty, so a missing list key yields no rows rather than null.
     */
    @SerializedName("list")
    @Expose
    private List<AccountOpeningReportListData> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<AccountOpeningReportListData> getList() {
        return list;
    }
}
