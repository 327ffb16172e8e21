/*
 * Wrapper for a policy info reply, holding a status, a message and a LICDetails under data. data
 * is pre-built, so getData() is not null when that key is absent.
 */
package in.pro.promoney.Model.LIC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICInfoData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private LICDetails data = new LICDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LICDetails getData() {
        return data;
    }
}
