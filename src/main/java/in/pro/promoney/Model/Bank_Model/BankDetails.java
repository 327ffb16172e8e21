/*
 * One bank row of BankData, carrying the id and display name read from the bank_id and bank_name
 * keys.
 */
package in.pro.promoney.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetails {

    @SerializedName("bank_id")
    @Expose
    private String bank_id;
    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }
}
