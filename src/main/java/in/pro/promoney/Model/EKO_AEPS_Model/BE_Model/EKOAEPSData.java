/*
 * Gson fills an int status, a message and an EKOAEPSDetails data object from the reply. The data
 * object is built in advance, so getData() is not null when the reply has no data key.
 */
package in.pro.promoney.Model.EKO_AEPS_Model.BE_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKOAEPSData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private EKOAEPSDetails data = new EKOAEPSDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EKOAEPSDetails getData() {
        return data;
    }
}
