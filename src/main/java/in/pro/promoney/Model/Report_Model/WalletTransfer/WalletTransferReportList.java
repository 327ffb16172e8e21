package in.pro.promoney.Model.Report_Model.WalletTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletTransferReportList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("ref_id")
    @Expose
    private String ref_id;
    /**
     * Numeric status that reads 0 when absent.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * The balance before the transfer and updated_bal after it are kept as unparsed strings.
     * Nothing here relates them to amount.
     */
    @SerializedName("before_balance")
    @Expose
    private String before_balance;
    @SerializedName("updated_bal")
    @Expose
    private String updated_bal;
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getRef_id() {
        return ref_id;
    }

    public int getStatus() {
        return status;
    }

    public String getBefore_balance() {
        return before_balance;
    }

    public String getUpdated_bal() {
        return updated_bal;
    }

    public String getDate() {
        return date;
    }
}
