/*
 * Gson model of the user response. It holds a status code, a message and a UserInfo payload with
 * the balances. A missing status reads as 0.
 */
package in.pro.promoney.Model.User_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private UserInfo data = new UserInfo();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserInfo getData() {
        return data;
    }
}
