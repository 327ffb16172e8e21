/*
 * Mirrors the fields of DMTReportList as a plain bean without Gson annotations, holding one
 * transfer-report row built by hand through its setters. Every value except status is a String
 * stored unchanged, and no method validates, converts or copies anything. The implicit default
 * constructor leaves all Strings null and status 0 until set.
 */
package in.pro.promoney.Model.Report_Model.DMT;

public class LoadMoreData {

    /**
     * Package-private fields can be read and written directly from this package, bypassing the
     * accessors. Unlike DMTReportList2 there is no benename field here.
     */
    String id,master_ref_id,account_no,ifsc,bank_name,mobile,txntype,txn_amount,utr,ackno,referenceid,refunded,response_message,date;
    /**
     * Defaults to 0, so an instance whose status was never set looks the same as one set to 0.
     */
    int status;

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

    /**
     * No parsing happens here, so a malformed amount is only found by whatever code later converts
     * it.
     */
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
