/*
 * Mutable counterpart of WalletTransferReportList. It has the same seven fields and types but no
 * Gson annotations, so any Gson binding goes by field name. Each field has a setter that assigns
 * the value as given, with no validation.
 */
package in.pro.promoney.Model.Report_Model.WalletTransfer;

public class LoadMoreData {

    String id;
    String amount;
    String ref_id;
    /**
     * Primitive int, so it defaults to 0 until set.
     */
    int status;
    /**
     * before_balance and updated_bal are stored as separate strings. Nothing here checks that they
     * differ by amount.
     */
    String before_balance;
    String updated_bal;
    String date;

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBefore_balance() {
        return before_balance;
    }

    public void setBefore_balance(String before_balance) {
        this.before_balance = before_balance;
    }

    public String getUpdated_bal() {
        return updated_bal;
    }

    public void setUpdated_bal(String updated_bal) {
        this.updated_bal = updated_bal;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
