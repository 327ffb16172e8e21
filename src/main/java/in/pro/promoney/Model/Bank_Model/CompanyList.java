/*
 * One bank account row from CompanyData: an id, a bank name, a holder name, an account number and
 * an IFSC, all read as Strings by their JSON keys.
 */
package in.pro.promoney.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("bank_name")
    @Expose
    private String bank_name;
    @SerializedName("holder_name")
    @Expose
    private String holder_name;
    /**
     * Kept as a String, so a long account number is not turned into a number or cut short.
     */
    @SerializedName("account_no")
    @Expose
    private String account_no;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;

    public String getId() {
        return id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getHolder_name() {
        return holder_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }
}
