/*
 * Gson reads name, duedate and amount as strings and nests a FastTagBillDetails under bill_fetch.
 * That nested object is pre-built, so getBill_fetch() is not null when the key is absent.
 */
package in.pro.promoney.Model.Fasttag_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FastTagInfo {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("duedate")
    @Expose
    private String duedate;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("bill_fetch")
    @Expose
    private FastTagBillDetails bill_fetch = new FastTagBillDetails();

    public String getName() {
        return name;
    }

    public String getDuedate() {
        return duedate;
    }

    public String getAmount() {
        return amount;
    }

    public FastTagBillDetails getBill_fetch() {
        return bill_fetch;
    }
}
