/*
 * Gson wraps a receipt reply here, with status and message at the top level and a ReceptDMT under
 * data. data starts as an empty instance, so getData() is not null when the key is missing.
 */
package in.pro.promoney.Model.DMT_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTReciptData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ReceptDMT data = new ReceptDMT();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptDMT getData() {
        return data;
    }
}
