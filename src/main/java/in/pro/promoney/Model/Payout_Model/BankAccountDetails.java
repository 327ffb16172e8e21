/*
 * Maps one saved beneficiary bank account from JSON through Gson: its id, holder name, bank,
 * account number, IFSC and status. The values are read through getters only.
 */
package in.pro.promoney.Model.Payout_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccountDetails {

    @SerializedName("beneid")
    @Expose
    private String beneid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("bankname")
    @Expose
    private String bankname;
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    /**
     * This status is a String, unlike the int status of the response envelopes, so compare it as
     * text with equals.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getBeneid() {
        return beneid;
    }

    public String getName() {
        return name;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccount() {
        return account;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getStatus() {
        return status;
    }
}
