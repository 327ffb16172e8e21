/*
 * Gson maps a recharge reply onto an int status, a message and a DTHRecharge under data. data is
 * created up front, so getData() stays non-null when the reply omits it.
 */
package in.pro.promoney.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHRechargeData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DTHRecharge data = new DTHRecharge();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DTHRecharge getData() {
        return data;
    }
}
