package in.pro.promoney.Model.Wallet_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.pro.promoney.Model.ErrorData;

/**
 * Gson model of a wallet transfer response. It holds a status code, a message, a
 * WalletTransferDetails payload with the reference, and an ErrorData block. Both nested objects
 * are preset, so neither getter returns null when its key is missing. Callers read the status to
 * choose between data and error.
 */
public class WalletTransferData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private WalletTransferDetails data = new WalletTransferDetails();
    /**
     * Preset to a new ErrorData, so getError() is not null when the response has no error key. An
     * explicit JSON null still replaces it.
     */
    @SerializedName("error")
    @Expose
    private ErrorData error = new ErrorData();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public WalletTransferDetails getData() {
        return data;
    }

    public ErrorData getError() {
        return error;
    }
}
