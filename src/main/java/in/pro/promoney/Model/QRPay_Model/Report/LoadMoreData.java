/*
 * Holds one QR payment report row as plain mutable fields with no JSON mapping. The fields mirror
 * the keys of QRPayReportDetails, so a row can be copied over field by field through the setters.
 */
package in.pro.promoney.Model.QRPay_Model.Report;

public class LoadMoreData {

    String id;
    String ref_id;
    String name;
    String mobile;
    /**
     * The amount is kept as text, so any sum or comparison needs it parsed first.
     */
    String amount;
    String transaction_ref_id;
    /**
     * recharge_status and response_message are free text, so any status check must compare
     * strings.
     */
    String recharge_status;
    String response_message;
    /**
     * The date stays a String exactly as supplied, and nothing here parses or formats it.
     */
    String date;

    public void setId(String id) {
        this.id = id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransaction_ref_id() {
        return transaction_ref_id;
    }

    public void setTransaction_ref_id(String transaction_ref_id) {
        this.transaction_ref_id = transaction_ref_id;
    }

    public String getRecharge_status() {
        return recharge_status;
    }

    public void setRecharge_status(String recharge_status) {
        this.recharge_status = recharge_status;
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
