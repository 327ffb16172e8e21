/*
 * Wrapper for the statement reply, holding a status, a message and an EKOAepsMSDetails under data.
 * data is built up front, so getData() is not null when the reply has no data key.
 */
package in.pro.promoney.Model.EKO_AEPS_Model.MS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKOAepsMSData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private EKOAepsMSDetails data = new EKOAepsMSDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EKOAepsMSDetails getData() {
        return data;
    }
}
