/*
 * Top-level wrapper that Gson fills from a DTH info reply, with an int status, a message and a
 * DTHInfo under data. data is pre-built, so getData() is not null when the key is absent.
 */
package in.pro.promoney.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHInfoData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DTHInfo data = new DTHInfo();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DTHInfo getData() {
        return data;
    }
}
