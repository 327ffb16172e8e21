/*
 * Maps a status and message envelope whose data is a single QRPayDetails object.
 */
package in.pro.promoney.Model.QRPay_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRPayData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so getData() returns an empty QRPayDetails rather than null when data is absent.
     */
    @SerializedName("data")
    @Expose
    private QRPayDetails data = new QRPayDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QRPayDetails getData() {
        return data;
    }
}
