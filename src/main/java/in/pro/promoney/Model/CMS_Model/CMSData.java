/*
 * Envelope for the CMS response: a status, a message and a CMSDetails payload that holds the
 * redirect URL.
 */
package in.pro.promoney.Model.CMS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMSData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CMSDetails data = new CMSDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CMSDetails getData() {
        return data;
    }
}
