/*
 * Gson-mapped holder for one JSON response object, keyed by the @SerializedName strings, with
 * getters and setters that move values in and out unchanged. Only response_code and clientrefno
 * are int; the rest, amount and txnstatus included, stay as the raw Strings from the JSON.
 */
package in.pro.promoney.Model.EKO_AEPS_Model.CW_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKOAepsCWDetails {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Defaults to 0 when the key is missing or null, which is indistinguishable from a real code
     * of 0.
     */
    @SerializedName("response_code")
    @Expose
    private int response_code;

    @SerializedName("ackno")
    @Expose
    private String ackno;

    @SerializedName("clientrefno")
    @Expose
    private int clientrefno;

    @SerializedName("bankrrn")
    @Expose
    private String bankrrn;

    /**
     * Kept as a String, so it must be parsed before any arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("txnstatus")
    @Expose
    private String txnstatus;


    public String getId() { return id; }

    public void setId(String id) { this.id = id; }


    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public void setBankrrn(String bankrrn) {
        this.bankrrn = bankrrn;
    }

    public int getClientrefno() {
        return clientrefno;
    }

    public void setClientrefno(int clientrefno) {
        this.clientrefno = clientrefno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTxnstatus() {
        return txnstatus;
    }

    public void setTxnstatus(String txnstatus) {
        this.txnstatus = txnstatus;
    }
}
