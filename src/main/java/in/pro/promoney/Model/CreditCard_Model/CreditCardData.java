/*
 * Envelope for a credit card response. Its CreditCardDetails payload carries the id and ref_id,
 * next to the status and message.
 */
package in.pro.promoney.Model.CreditCard_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditCardData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CreditCardDetails data = new CreditCardDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CreditCardDetails getData() {
        return data;
    }
}
