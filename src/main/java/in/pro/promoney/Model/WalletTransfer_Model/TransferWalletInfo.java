package in.pro.promoney.Model.WalletTransfer_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the data block of a wallet transfer reply. It holds its own status, separate from
 * the outer TransferWalletData status, and that status reads 0 when absent.
 */
public class TransferWalletInfo {

    @SerializedName("status")
    @Expose
    private int status;

    public int getStatus() {
        return status;
    }
}
