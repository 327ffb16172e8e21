/*
 * Wraps a DTH receipt reply, with status and message at the top and a ReceptDTH under data. data
 * starts as an empty instance, so getData() is not null when the key is missing.
 */
package in.pro.promoney.Model.DTH_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHReciptData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ReceptDTH data = new ReceptDTH();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptDTH getData() {
        return data;
    }
}
