package in.pro.promoney.Model.Report_Model.Payout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayoutReportList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("account")
    @Expose
    private String account;
    /**
     * The key is bankname, with no underscore, unlike bank_name in FundReportList. A rename must
     * keep the annotation value.
     */
    @SerializedName("bankname")
    @Expose
    private String bankname;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("utr")
    @Expose
    private String utr;
    /**
     * Raw text. Parse it before doing arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Text status, compared as a string.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public String getBankname() {
        return bankname;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getMode() {
        return mode;
    }

    public String getUtr() {
        return utr;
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
