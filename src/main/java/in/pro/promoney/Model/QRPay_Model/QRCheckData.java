/*
 * Maps a status and message envelope whose data is a single QRCheckDetails object.
 */
package in.pro.promoney.Model.QRPay_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRCheckData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so getData() returns an empty QRCheckDetails, not null, when data is missing.
     */
    @SerializedName("data")
    @Expose
    private QRCheckDetails data = new QRCheckDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QRCheckDetails getData() {
        return data;
    }
}
