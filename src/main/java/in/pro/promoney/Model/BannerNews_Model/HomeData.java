/*
 * Envelope for the home response. It wraps HomeDetails, which carries the banner and announcement
 * lists, next to the status and message.
 */
package in.pro.promoney.Model.BannerNews_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private HomeDetails data = new HomeDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public HomeDetails getData() {
        return data;
    }
}
