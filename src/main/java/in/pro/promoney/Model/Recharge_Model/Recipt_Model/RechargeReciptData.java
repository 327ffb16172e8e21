/*
 * Maps a status and message envelope whose data is a single ReceptRecharge receipt object.
 */
package in.pro.promoney.Model.Recharge_Model.Recipt_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeReciptData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so getData() returns an empty ReceptRecharge instead of null when data is
     * missing.
     */
    @SerializedName("data")
    @Expose
    private ReceptRecharge data = new ReceptRecharge();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptRecharge getData() {
        return data;
    }
}
