/*
 * Holds the receipt header that Gson reads from data: beneficiary name, account number, IFSC,
 * bank, mobile, transaction type and date, all as plain strings. It also holds a list of
 * ReceptDMTDetails entries read from txn_details.
 */
package in.pro.promoney.Model.DMT_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReceptDMT {

    @SerializedName("benename")
    @Expose
    private String benename;
    @SerializedName("account_no")
    @Expose
    private String account_no;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    @SerializedName("bank_name")
    @Expose
    private String bank_name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("txntype")
    @Expose
    private String txntype;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Starts as an empty ArrayList, so a reply without txn_details gives a list of size zero to
     * iterate over rather than null.
     */
    @SerializedName("txn_details")
    @Expose
    private List<ReceptDMTDetails> txn_details = new ArrayList<>();

    public String getBenename() {
        return benename;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTxntype() {
        return txntype;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the list this object holds, not a copy, so any change a caller makes to it shows up
     * here as well.
     */
    public List<ReceptDMTDetails> getTxn_details() {
        return txn_details;
    }
}
