/*
 * Holds a mini-statement reply from a JSON payload, including its list of PaytmStatementDetails
 * entries. Gson fills each field from its @SerializedName key, and the getters hand the values to
 * callers. The fields and keys are the same as in AepsMSDetails, but the entry type is different,
 * so the two classes cannot be swapped for each other.
 */
package in.pro.promoney.Model.AEPS_PAYTM_Model.MS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaytmAepsMSDetails {

    @SerializedName("balanceamount")
    @Expose
    private String balanceamount;
    @SerializedName("ministatement")
    @Expose
    private List<PaytmStatementDetails> ministatement = new ArrayList<>();
    @SerializedName("ackno")
    @Expose
    private int ackno;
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
    @SerializedName("datetime")
    @Expose
    private String datetime;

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

    public int getAckno() {
        return ackno;
    }
    public void setAckno(int ackno) {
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

    public List<PaytmStatementDetails> getMinistatement() {
        return ministatement;
    }
    /**
     * The reference passed in is kept as it is, not copied.
     */
    public void setMinistatement(List<PaytmStatementDetails> ministatement) {
        this.ministatement = ministatement;
    }
}
