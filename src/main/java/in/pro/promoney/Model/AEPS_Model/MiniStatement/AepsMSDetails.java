/*
 * Holds one mini-statement reply from a JSON payload: Gson fills each private field from the JSON
 * key named in its @SerializedName, and callers read the values back through the getters and
 * setters. The @Expose marks only take effect when Gson is built to exclude unexposed fields.
 */
package in.pro.promoney.Model.AEPS_Model.MiniStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AepsMSDetails {

    @SerializedName("balanceamount")
    @Expose
    private String balanceamount;
    @SerializedName("ministatement")
    @Expose
    private List<StatementDetails> ministatement = new ArrayList<>();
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
    /**
     * The balance is kept as the text sent, with no numeric conversion.
     */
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

    public List<StatementDetails> getMinistatement() {
        return ministatement;
    }
    /**
     * Stores the caller's list itself, so later changes to that list show up through
     * getMinistatement().
     */
    public void setMinistatement(List<StatementDetails> ministatement) {
        this.ministatement = ministatement;
    }
}
