/*
 * Gson fills every field from its matching JSON key. There are no setters, so values come back
 * through getters only.
 */
package in.pro.promoney.Model.Payout_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One recorded payout: the receipt, and the data of a successful payout. status "1" is Success.
 */
public class ReceptPayout {

    /**
     * All ten fields are Strings, so a missing key yields null and never a default such as 0.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Kept as a String, so test it against "1" with equals rather than reading it as a number.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("bankname")
    @Expose
    private String bankname;
    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    @SerializedName("mode")
    @Expose
    private String mode;
    /**
     * The amount arrives as text with no numeric getter, so parse it before doing any arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("utr")
    @Expose
    private String utr;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccount() {
        return account;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getMode() {
        return mode;
    }

    public String getAmount() {
        return amount;
    }

    public String getUtr() {
        return utr;
    }
}
