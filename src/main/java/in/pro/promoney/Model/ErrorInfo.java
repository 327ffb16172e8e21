/*
 * Gson model for the errors object nested inside ErrorData, with one String per JSON key: amount,
 * receipt_image, remark, account and penny_account. Any key missing from the JSON leaves its field
 * null; the getters and setters only read and write the fields.
 */
package in.pro.promoney.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorInfo {
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("receipt_image")
    @Expose
    private String receipt_image;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("account")
    @Expose
    private String account;

    @SerializedName("penny_account")
    @Expose
    private String penny_account;

    public String getReceipt_image() {
        return receipt_image;
    }

    public void setReceipt_image(String receipt_image) {
        this.receipt_image = receipt_image;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPenny_account() {
        return penny_account;
    }

    public void setPenny_account(String penny_account) {
        this.penny_account = penny_account;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
