package in.pro.promoney.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletReportList {

    @SerializedName("txn_id")
    @Expose
    private String txn_id;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * Numeric status. A missing key reads as 0, so 0 cannot be told apart from absent.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("to_user")
    @Expose
    private ToUserData to_user = new ToUserData();

    public String getTxn_id() {
        return txn_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public ToUserData getTo_user() {
        return to_user;
    }
}
