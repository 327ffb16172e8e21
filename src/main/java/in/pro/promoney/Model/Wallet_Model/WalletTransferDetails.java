package in.pro.promoney.Model.Wallet_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of WalletTransferData: the reference of the transfer.
 */
public class WalletTransferDetails {

    @SerializedName("reference_id")
    @Expose
    private String reference_id;

    public String getReference_id() {
        return reference_id;
    }
}
