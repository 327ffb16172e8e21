/*
 * Holds the data part of a wallet-user reply: user_id, name and firm_name. Gson fills these from
 * the JSON keys of the same names, and they are read only through the getters.
 */
package in.pro.promoney.Model.Wallet_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletUserDetails {

    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("firm_name")
    @Expose
    private String firm_name;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getFirm_name() {
        return firm_name;
    }
}
