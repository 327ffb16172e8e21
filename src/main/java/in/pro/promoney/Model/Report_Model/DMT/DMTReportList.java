/*
 * Models one row of a transfer report for Gson, binding each private field to the JSON key in its
 * @SerializedName. The fields match DMTReportList2 except that there is no benename field. Because
 * Gson skips unknown keys by default, a benename key in the JSON is ignored when a row is read
 * into this class. All values but status stay Strings as received, and the setters replace them
 * without checks.
 */
package in.pro.promoney.Model.Report_Model.DMT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTReportList {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("master_ref_id")
    @Expose
    private String master_ref_id;
    @SerializedName("account_no")
    @Expose
    private String account_no;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    @SerializedName("bank_name")
    @Expose
    private String bank_name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("txntype")
    @Expose
    private String txntype;
    /**
     * Kept as text: a sent "250.50" comes back from getTxn_amount unchanged, and a JSON number
     * here is read as its string form rather than rejected.
     */
    @SerializedName("txn_amount")
    @Expose
    private String txn_amount;
    @SerializedName("utr")
    @Expose
    private String utr;
    @SerializedName("ackno")
    @Expose
    private String ackno;
    @SerializedName("referenceid")
    @Expose
    private String referenceid;
    /**
     * Must hold an integer in the JSON or Gson throws while parsing. A row without this key
     * reports 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("refunded")
    @Expose
    private String refunded;
    @SerializedName("response_message")
    @Expose
    private String response_message;
    /**
     * The date is held as the raw JSON string, so sorting by time or showing another format needs
     * explicit parsing.
     */
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Gson instantiates rows through this constructor and then assigns fields by reflection,
     * bypassing the setters.
     */
    public DMTReportList() {
    }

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

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTxntype() {
        return txntype;
    }

    public void setTxntype(String txntype) {
        this.txntype = txntype;
    }

    public String getTxn_amount() {
        return txn_amount;
    }

    public void setTxn_amount(String txn_amount) {
        this.txn_amount = txn_amount;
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

    public String getReferenceid() {
        return referenceid;
    }

    public void setReferenceid(String referenceid) {
        this.referenceid = referenceid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int, since no range of valid status codes is enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getRefunded() {
        return refunded;
    }

    public void setRefunded(String refunded) {
        this.refunded = refunded;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
