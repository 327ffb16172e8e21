/*
 * Gson reads name, duedate and amount as strings and nests a BillFetch under bill_fetch. BillFetch
 * starts as an empty instance, so getBill_fetch() is not null when the key is missing.
 */
package in.pro.promoney.Model.LIC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICDetails {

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
    private BillFetch bill_fetch = new BillFetch();

    public String getName() {
        return name;
    }

    public String getDuedate() {
        return duedate;
    }

    public String getAmount() {
        return amount;
    }

    public BillFetch getBill_fetch() {
        return bill_fetch;
    }
}
