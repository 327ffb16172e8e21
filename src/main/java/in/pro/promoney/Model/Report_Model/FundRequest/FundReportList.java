package in.pro.promoney.Model.Report_Model.FundRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FundReportList {

    @SerializedName("bank_name")
    @Expose
    private String bank_name;
    @SerializedName("account_no")
    @Expose
    private String account_no;
    @SerializedName("payment_mode")
    @Expose
    private String payment_mode;
    @SerializedName("receipt_no")
    @Expose
    private String receipt_no;
    /**
     * A separate value from date below. Both are unparsed strings, so any date comparison or
     * sorting must parse them first.
     */
    @SerializedName("deposit_date")
    @Expose
    private String deposit_date;
    /**
     * Raw text. Parse it before summing or comparing amounts.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Text status, compared as a string rather than a number.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("date")
    @Expose
    private String date;

    public String getBank_name() {
        return bank_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getReceipt_no() {
        return receipt_no;
    }

    public String getDeposit_date() {
        return deposit_date;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
