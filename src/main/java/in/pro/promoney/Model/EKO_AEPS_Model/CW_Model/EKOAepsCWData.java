/*
 * Wrapper for the withdrawal reply, holding a status, a message and an EKOAepsCWDetails under
 * data. data is pre-built, so getData() returns an empty object, not null, when the reply omits
 * that key.
 */
package in.pro.promoney.Model.EKO_AEPS_Model.CW_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKOAepsCWData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private EKOAepsCWDetails data = new EKOAepsCWDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public EKOAepsCWDetails getData() {
        return data;
    }
}
