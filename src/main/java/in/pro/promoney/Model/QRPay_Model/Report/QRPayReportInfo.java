/*
 * Maps one page of QR payment report rows together with the server's total page count.
 */
package in.pro.promoney.Model.QRPay_Model.Report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QRPayReportInfo {

    /**
     * An absent totalPages key leaves 0.
     */
    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    /**
     * Starts empty, so a response without a list key gives zero rows, not null.
     */
    @SerializedName("list")
    @Expose
    private List<QRPayReportDetails> list = new ArrayList<>();

    public int getTotalPages() {
        return totalPages;
    }

    public List<QRPayReportDetails> getList() {
        return list;
    }
}
