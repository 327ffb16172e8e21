/*
 * Holds the details of a cash withdrawal response, filled by Gson from the JSON keys named in each
 * @SerializedName. Because response_code and clientrefno are ints, a value there that is not a
 * number makes Gson fail to parse the object, while the other fields are kept as strings exactly
 * as sent. The getters and setters only read and write the fields.
 */
package in.pro.promoney.Model.AEPS_Model.CashWithdrwl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsCWDetails {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("response_code")
    private int response_code;

    @Expose
    @SerializedName("ackno")
    private String ackno;

    @Expose
    @SerializedName("bankrrn")
    private String bankrrn;

    @Expose
    @SerializedName("clientrefno")
    private int clientrefno;

    /**
     * Amount stays a String, so any numeric work on it needs parsing by the caller.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("txnstatus")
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
