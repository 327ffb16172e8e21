/*
 * Wrapper for the AEPS receipt reply, holding a status, a message and an EKOReceiptDetails under
 * data. data is pre-built, so getData() returns an empty object rather than null when the key is
 * absent.
 */
package in.pro.promoney.Model.EKO_AEPS_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKOReceiptData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private EKOReceiptDetails data = new EKOReceiptDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EKOReceiptDetails getData() {
        return data;
    }
}
