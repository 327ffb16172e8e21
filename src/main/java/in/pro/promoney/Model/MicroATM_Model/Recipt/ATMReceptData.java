/*
 * Maps a status, message and data envelope whose payload reuses ReceiptDetails from the AEPS
 * receipt package.
 */
package in.pro.promoney.Model.MicroATM_Model.Recipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import in.pro.promoney.Model.AEPS_Model.Receipt.ReceiptDetails;

public class ATMReceptData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Not initialized, so getData() is null when the response omits data, and callers must check
     * for null before reading it.
     */
    @SerializedName("data")
    @Expose
    private ReceiptDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceiptDetails getData() {
        return data;
    }
}
