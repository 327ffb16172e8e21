/*
 * Gson model of the to_user object inside a WalletReportList row. It holds a user id, name and
 * shop name as read-only strings, each null when its key is absent.
 */
package in.pro.promoney.Model.Report_Model.Wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToUserData {

    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("shop_name")
    @Expose
    private String shop_name;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getShop_name() {
        return shop_name;
    }
}
