/*
 * Gson reads only an int status and a message string from the upload reply; each keeps its default
 * of 0 or null when its key is absent.
 */
package in.pro.promoney.Model.KYC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadKYCData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
