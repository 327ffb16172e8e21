/*
 * One DMT2 bank row read by Gson. Unlike the other bank rows, bankCode uses a camelCase key, while
 * the other fields use snake_case.
 */
package in.pro.promoney.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMT2BankDetails {

    @SerializedName("bank_id")
    @Expose
    private String bank_id;
    @SerializedName("bank_name")
    @Expose
    private String bank_name;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    /**
     * Gson matches the JSON key exactly, so a key sent as bankcode or bank_code would leave this
     * field null.
     */
    @SerializedName("bankCode")
    @Expose
    private String bankCode;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBankCode() {
        return bankCode;
    }
}
