/*
 * Gson model for a payment response: integer status, message, and an AdharPayDetails object that
 * stays null when "data" is absent.
 */
package in.pro.promoney.Model.AadharPay_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdharPayData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private AdharPayDetails data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AdharPayDetails getData() {
        return data;
    }
}
