/*
 * Maps a JSON response with a status, a message and a data object through Gson, read back through
 * getters only.
 */
package in.pro.promoney.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestOTP_Data {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Initialized here, so getData() returns an empty RequestOTP_Details rather than null when the
     * JSON has no data key.
     */
    @SerializedName("data")
    @Expose
    private RequestOTP_Details data = new RequestOTP_Details();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RequestOTP_Details getData() {
        return data;
    }
}
