/*
 * Wrapper for a receipt reply, holding an int status, a message and a FastagReceiptDetails under
 * data. data is pre-built, so getData() returns an empty object rather than null when the key is
 * absent.
 */
package in.pro.promoney.Model.Fasttag_Model.FastagReceipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FastagReceiptData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private FastagReceiptDetails data = new FastagReceiptDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public FastagReceiptDetails getData() {
        return data;
    }
}
