package in.pro.promoney.Model.DMT_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One leg of a money transfer: the amount sent to the bank in one go, its UTR and status.
 */
public class ReceptDMTDetails {

    @SerializedName("txn_amount")
    @Expose
    private String txn_amount;
    @SerializedName("utr")
    @Expose
    private String utr;
    @SerializedName("status")
    @Expose
    private int status;

    public String getTxn_amount() {
        return txn_amount;
    }

    public String getUtr() {
        return utr;
    }

    public int getStatus() {
        return status;
    }
}
