/*
 * Envelope for a credit card receipt response: an integer status, a message and a
 * CreditReceiptDetails payload.
 */
package in.pro.promoney.Model.CreditCard_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditReceiptData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CreditReceiptDetails data = new CreditReceiptDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CreditReceiptDetails getData() {
        return data;
    }
}
