/*
 * Gson model for a result with two int codes (response_code, txn_status) and four string fields.
 * It holds no logic, so callers decide what each code means.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PennyDropDetails2 {

@SerializedName("response_code")
@Expose
private int response_code;
@SerializedName("benename")
@Expose
private String benename;
@SerializedName("bank")
@Expose
private String bank;
@SerializedName("utr")
@Expose
private String utr;
@SerializedName("ackno")
@Expose
private String ackno;
@SerializedName("txn_status")
@Expose
private int txn_status;

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getBenename() {
        return benename;
    }

    public void setBenename(String benename) {
        this.benename = benename;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getUtr() {
        return utr;
    }

    public void setUtr(String utr) {
        this.utr = utr;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public int getTxn_status() {
        return txn_status;
    }

    public void setTxn_status(int txn_status) {
        this.txn_status = txn_status;
    }
}
