/*
 * Gson reads a remitter lookup reply into an int status, a message string and a RemitterDetails
 * under data. data is created up front, so getData() is not null when that key is absent.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemitterData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private RemitterDetails data = new RemitterDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RemitterDetails getData() {
        return data;
    }
}
