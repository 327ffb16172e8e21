/*
 * Holds an Aadhaar Pay reply parsed by Gson from the JSON keys named in each @SerializedName
 * annotation, with getters and setters for callers.
 */
package in.pro.promoney.Model.AadharPay_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdharPayDetails {

    @SerializedName("response_code")
    @Expose
    private int response_code;

    @SerializedName("bankrrn")
    @Expose
    private String bankrrn;

    @SerializedName("ackno")
    @Expose
    private int ackno;
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("clientrefno")
    @Expose
    private String clientrefno;

    @SerializedName("amount")
    @Expose
    private int amount;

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

    public int getAckno() {
        return ackno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public void setBankrrn(String bankrrn) {
        this.bankrrn = bankrrn;
    }

    public String getClientrefno() {
        return clientrefno;
    }

    public void setClientrefno(String clientrefno) {
        this.clientrefno = clientrefno;
    }

    public void setAckno(int ackno) {
        this.ackno = ackno;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
