/*
 * Gson model for a transfer reply: four string identifiers (id, master_ref_id, customer_id,
 * txn_id), the beneficiary name and an int response code. Because the identifiers are strings,
 * values are kept exactly as sent, including leading zeros, and none are parsed into numbers here.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferDetails2 {

@SerializedName("id")
@Expose
private String id;
@SerializedName("master_ref_id")
@Expose
private String master_ref_id;
@SerializedName("customer_id")
@Expose
private String customer_id;
@SerializedName("response_code")
@Expose
private int response_code;
@SerializedName("txn_id")
@Expose
private String txn_id;
@SerializedName("benename")
@Expose
private String benename;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaster_ref_id() {
        return master_ref_id;
    }

    public void setMaster_ref_id(String master_ref_id) {
        this.master_ref_id = master_ref_id;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public String getBenename() {
        return benename;
    }

    public void setBenename(String benename) {
        this.benename = benename;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}
