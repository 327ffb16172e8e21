package in.pro.promoney.Model.WalletTransfer_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a wallet transfer reply. It holds an outer status code, a message and a
 * TransferWalletInfo data block that carries a status of its own.
 */
public class TransferWalletData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private TransferWalletInfo data = new TransferWalletInfo();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TransferWalletInfo getData() {
        return data;
    }
}
