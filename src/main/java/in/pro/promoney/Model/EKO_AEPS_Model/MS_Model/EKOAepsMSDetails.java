/*
 * Gson-mapped holder for one JSON response object that carries scalar fields plus a list of
 * EKOStatementDetails entries under "ministatement". Getters and setters read or replace each
 * field directly; the list getter returns the stored list itself, so changes made through it
 * change this object.
 */
package in.pro.promoney.Model.EKO_AEPS_Model.MS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EKOAepsMSDetails {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("response_code")
    @Expose
    private int response_code;
    /**
     * The JSON key is "transaction_date" but the field and its accessors are named datetime, so
     * renaming the field leaves the wire format alone while editing this annotation changes it.
     */
    @SerializedName("transaction_date")
    @Expose
    private String datetime;
    @SerializedName("balanceamount")
    @Expose
    private String balanceamount;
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
     * Starts as an empty ArrayList so the list can be iterated without a null check when the key
     * is absent; a JSON null, or null passed to setMinistatement, still leaves it null.
     */
    @SerializedName("ministatement")
    @Expose
    private List<EKOStatementDetails> ministatement = new ArrayList<>();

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

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getBalanceamount() {
        return balanceamount;
    }

    public void setBalanceamount(String balanceamount) {
        this.balanceamount = balanceamount;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getBankrrn() { return bankrrn; }

    public void setBankrrn(String bankrrn) {
        this.bankrrn = bankrrn;
    }

    public int getClientrefno(){ return clientrefno; }

    public void setClientrefno(int clientrefno) {
        this.clientrefno = clientrefno;
    }

    public List<EKOStatementDetails> getMinistatement() { return ministatement;
  }

    public void setMinistatement(List<EKOStatementDetails> ministatement) { this.ministatement = ministatement;
 }

}
