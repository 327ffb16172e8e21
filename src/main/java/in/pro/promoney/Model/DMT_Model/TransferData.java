/*
 * Gson reads a transfer reply into a status, a message, a TransferDetails2 data object from the
 * DMT2 package and an ErrorData error object.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.pro.promoney.Model.DMT_Model.DMT2.TransferDetails2;
import in.pro.promoney.Model.ErrorData;

public class TransferData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private TransferDetails2 data = new TransferDetails2();
    /**
     * Like data, this starts as a new instance, so getError() is not null when the reply has no
     * error key.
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

    public TransferDetails2 getData() {
        return data;
    }

    public ErrorData getError() {
        return error;
    }
}
