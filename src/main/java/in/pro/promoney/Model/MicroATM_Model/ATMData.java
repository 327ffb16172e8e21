/*
 * Maps a status, message and data envelope whose data holds a single ATMDetails id.
 */
package in.pro.promoney.Model.MicroATM_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ATMData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This field has no initializer, so getData() returns null when the key is absent. Check it
     * before calling getId().
     */
    @SerializedName("data")
    @Expose
    private ATMDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ATMDetails getData() {
        return data;
    }
}
