/*
 * Holds a cash-withdrawal reply from a JSON payload, mapped by Gson through the @SerializedName
 * keys and read back through plain getters and setters.
 */
package in.pro.promoney.Model.AEPS_PAYTM_Model.CW_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaytmAepsCWDetails {
    @SerializedName("ackno")
    @Expose
    private String ackno;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("response_code")
    @Expose
    private int response_code;
    @SerializedName("bankrrn")
    @Expose
    private String bankrrn;
    @SerializedName("clientrefno")
    @Expose
    private int clientrefno;
    @SerializedName("txnstatus")
    @Expose
    private String txnstatus;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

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
