/*
 * Gson model for one credit-card report row. Each private field is filled from the JSON key named
 * in its @SerializedName. The class has getters only and no setters, so a parsed row is read-only
 * to other code, and any key missing from the JSON leaves its field null.
 */
package in.pro.promoney.Model.Report_Model.CreditCard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditReportList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("card_number")
    @Expose
    private String card_number;
    @SerializedName("bank")
    @Expose
    private String bank;
    @SerializedName("network")
    @Expose
    private String network;
    /**
     * Kept as the raw JSON text. Code that sums, compares or formats amounts must parse it first.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Text status, unlike the int status of the response wrappers, so it must be compared as a
     * string.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reference_id")
    @Expose
    private String reference_id;
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getBank() {
        return bank;
    }

    public String getNetwork() {
        return network;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getDate() {
        return date;
    }
}
