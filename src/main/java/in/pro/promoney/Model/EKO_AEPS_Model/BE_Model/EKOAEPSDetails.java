/*
 * Gson-mapped holder for one JSON result object, with one field per @SerializedName key and plain
 * getters and setters that copy values in and out without checks. Most fields are Strings;
 * response_code and clientrefno are int, so their conversion happens during deserialization rather
 * than in the code that reads them.
 */
package in.pro.promoney.Model.EKO_AEPS_Model.BE_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKOAEPSDetails {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("transaction_date")
    @Expose
    private String transaction_date;
    /**
     * As a primitive int this reads 0 when the key is absent or null, so a 0 cannot be told apart
     * from a missing code; a non-numeric value makes Gson throw while parsing.
     */
    @SerializedName("response_code")
    @Expose
    private int response_code;
    @SerializedName("transaction_type")
    @Expose
    private String transaction_type;
    @SerializedName("ackno")
    @Expose
    private String ackno;
    @SerializedName("bankrrn")
    @Expose
    private String bankrrn;
    /**
     * Also an int, so a value above 2147483647 or containing letters fails to deserialize instead
     * of being kept as text.
     */
    @SerializedName("clientrefno")
    @Expose
    private int clientrefno;
    @SerializedName("customer_balance")
    @Expose
    private String customer_balance;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTransaction_date() {
        return transaction_date; }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getTransaction_type() { return transaction_type; }

    public void setTransaction_type(String transaction_type) { this.transaction_type = transaction_type; }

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

    public void setClientrefno(int clientrefno) { this.clientrefno = clientrefno; }

    public String getCustomer_balance() { return customer_balance;
  }

    public void setCustomer_balance(String customer_balance) { this.customer_balance = customer_balance;
 }

}
