/*
 * Wrapper for a policy receipt reply, holding a status, a message and a ReceptLIC under data. data
 * starts as an empty instance, so getData() is not null when the key is missing.
 */
package in.pro.promoney.Model.LIC_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICReciptData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ReceptLIC data = new ReceptLIC();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptLIC getData() {
        return data;
    }
}
