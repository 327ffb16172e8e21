/*
 * Holds a BBPS pay response as Gson reads it: an integer status, a message and a nested
 * BBPSPayDetails payload, each taken from the JSON key named in @SerializedName.
 */
package in.pro.promoney.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSPayData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private BBPSPayDetails data = new BBPSPayDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BBPSPayDetails getData() {
        return data;
    }
}
