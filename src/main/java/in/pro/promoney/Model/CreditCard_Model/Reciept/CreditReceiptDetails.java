/*
 * Receipt fields of one credit card payment, all held as Strings: date, status, name, card number,
 * network, amount, reference id and a message.
 */
package in.pro.promoney.Model.CreditCard_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditReceiptDetails {

    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Unlike the integer status of the envelope, this status is text, so compare it as a String.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("card_number")
    @Expose
    private String card_number;
    @SerializedName("network")
    @Expose
    private String network;
    /**
     * The amount arrives as text and must be parsed before any arithmetic; a null or non-numeric
     * value will not parse.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("reference_id")
    @Expose
    private String reference_id;
    @SerializedName("message")
    @Expose
    private String message;

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getNetwork() {
        return network;
    }

    public String getAmount() {
        return amount;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getMessage() {
        return message;
    }
}
