/*
 * Mutable wallet row with no Gson annotations. Its fields are package-private strings, each with a
 * setter. Unlike WalletReportList, it keeps the counterpart's user_id, name and shop_name at the
 * top level instead of inside a nested to_user object. Setters store values as given, with no null
 * or format checks.
 */
package in.pro.promoney.Model.Report_Model.Wallet;

public class LoadMoreData {

    /**
     * These first three fields are the same ones ToUserData holds, flattened into the row.
     */
    String user_id;
    String name;
    String shop_name;
    String amount;
    String type;
    String remark;
    String txn_id;
    /**
     * String here, whereas WalletReportList keeps status as an int. Copying between the two needs
     * a conversion.
     */
    String status;
    String date;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Returns the amount as text. Callers parse it for arithmetic.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
