/*
 * Gson model of the user payload. It holds three figures kept as JSON text: user_balance,
 * user_aeps_balance and todays_earning. Callers must parse them before doing arithmetic, and any
 * key that is missing leaves its field null.
 */
package in.pro.promoney.Model.User_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("user_balance")
    @Expose
    private String user_balance;
    @SerializedName("user_aeps_balance")
    @Expose
    private String user_aeps_balance;
    @SerializedName("todays_earning")
    @Expose
    private String todays_earning;

    public String getUser_balance() {
        return user_balance;
    }

    public String getUser_aeps_balance() {
        return user_aeps_balance;
    }

    public String getTodays_earning() {
        return todays_earning;
    }
}
