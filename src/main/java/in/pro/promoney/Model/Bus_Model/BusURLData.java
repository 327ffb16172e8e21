/*
 * Envelope for the bus response. Its data, a BusURLDetails, carries a redirect URL and its encoded
 * data, and the status and message come with it.
 */
package in.pro.promoney.Model.Bus_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusURLData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private BusURLDetails data = new BusURLDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public BusURLDetails getData() {
        return data;
    }
}
