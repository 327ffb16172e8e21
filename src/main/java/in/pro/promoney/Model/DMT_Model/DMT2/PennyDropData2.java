/*
 * Envelope for a DMT2 penny drop response: a status, a message, a PennyDropDetails2 payload and an
 * ErrorData block, all read by key.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.pro.promoney.Model.ErrorData;

public class PennyDropData2 {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private PennyDropDetails2 data = new PennyDropDetails2();
    /**
     * Starts as an empty ErrorData, so callers can read it even when a response omits the error
     * key.
     */
    @SerializedName("error")
    @Expose
    private ErrorData error = new ErrorData();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PennyDropDetails2 getData() {
        return data;
    }

    public ErrorData getError() {
        return error;
    }
}
