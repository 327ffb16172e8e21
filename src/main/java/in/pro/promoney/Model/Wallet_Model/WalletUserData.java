/*
 * Gson fills WalletUserData from a wallet-user reply: an int status, a message and a data object
 * read into WalletUserDetails. The data field starts as an empty WalletUserDetails rather than
 * null.
 */
package in.pro.promoney.Model.Wallet_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletUserData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private WalletUserDetails data = new WalletUserDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public WalletUserDetails getData() {
        return data;
    }
}
