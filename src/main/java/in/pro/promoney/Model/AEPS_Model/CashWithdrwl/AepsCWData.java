/*
 * Gson model for a cash-withdrawal response: integer status, message, and an AepsCWDetails object
 * that stays null when "data" is absent.
 */
package in.pro.promoney.Model.AEPS_Model.CashWithdrwl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsCWData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private AepsCWDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AepsCWDetails getData() {
        return data;
    }
}
