/*
 * One statement line that Gson reads from a reply, with txnType, date, amount and narration, all
 * as strings. The amount is returned as text, so a caller that sums lines must parse it first.
 */
package in.pro.promoney.Model.EKO_AEPS_Model.MS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKOStatementDetails {

    @SerializedName("txnType")
    @Expose
    private String txnType;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("narration")
    @Expose
    private String narration;

    public String getTxnType() {
        return txnType;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getNarration() {
        return narration;
    }
}
