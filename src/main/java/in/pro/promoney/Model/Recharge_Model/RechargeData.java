/*
 * Maps a status and message envelope whose data is a single MobileRecharge object.
 */
package in.pro.promoney.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so getData() returns an empty MobileRecharge rather than null when the key is
     * absent.
     */
    @SerializedName("data")
    @Expose
    private MobileRecharge data = new MobileRecharge();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MobileRecharge getData() {
        return data;
    }
}
