/*
 * Gson-mapped result of a QR payment check: an integer txn_status plus ref_id, transaction_ref_id,
 * mode and amount as strings, each bound to the JSON key of the same name and exposed through
 * plain getters and setters.
 */
package in.pro.promoney.Model.QRPay_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRCheckDetails {

    @SerializedName("txn_status")
    @Expose
    private int txn_status;

    @SerializedName("ref_id")
    @Expose
    private String ref_id;

    @SerializedName("transaction_ref_id")
    @Expose
    private String transaction_ref_id;

    @SerializedName("mode")
    @Expose
    private String mode;

    /**
     * Kept as a String; callers must parse it before arithmetic, and Gson fills it whether the
     * JSON holds a number or text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public int getTxn_status() {
        return txn_status;
    }

    public void setTxn_status(int txn_status) {
        this.txn_status = txn_status;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getTransaction_ref_id() {
        return transaction_ref_id;
    }

    public void setTransaction_ref_id(String transaction_ref_id) {
        this.transaction_ref_id = transaction_ref_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
