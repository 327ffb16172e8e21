/*
 * Wrapper for a policy payment reply, holding a status, a message and a LICPayDetails under data.
 * data is created up front, so getData() is not null when the reply omits it.
 */
package in.pro.promoney.Model.LIC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICPayData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private LICPayDetails data = new LICPayDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LICPayDetails getData() {
        return data;
    }
}
