/*
 * Gson model for the mini-statement response: integer status, message, and an AepsMSDetails object
 * that stays null when "data" is absent.
 */
package in.pro.promoney.Model.AEPS_Model.MiniStatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsMSData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private AepsMSDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsMSDetails getData() {
        return data;
    }
}
