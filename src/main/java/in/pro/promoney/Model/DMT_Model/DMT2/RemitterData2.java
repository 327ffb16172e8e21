/*
 * DMT2 remitter lookup envelope: an integer status, a message and a RemitterDetails2 payload.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemitterData2 {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private RemitterDetails2 data = new RemitterDetails2();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RemitterDetails2 getData() {
        return data;
    }
}
