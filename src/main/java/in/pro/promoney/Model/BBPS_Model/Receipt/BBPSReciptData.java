/*
 * Holds a BBPS receipt response whose payload has the FASTag receipt shape, so BBPS receipts are
 * read through the FastagReceiptDetails getters.
 */
package in.pro.promoney.Model.BBPS_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.pro.promoney.Model.Fasttag_Model.FastagReceipt.FastagReceiptDetails;

public class BBPSReciptData {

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
