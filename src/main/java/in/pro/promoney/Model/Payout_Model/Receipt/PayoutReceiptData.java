/*
 * Maps a status and message envelope carrying one ReceptPayout, the same payload type that
 * PayoutTransferData uses.
 */
package in.pro.promoney.Model.Payout_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayoutReceiptData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * No initializer, so getData() is null when data is absent.
     */
    @SerializedName("data")
    @Expose
    private ReceptPayout data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptPayout getData() {
        return data;
    }
}
