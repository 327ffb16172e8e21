/*
 * Gson-mapped reply with a single qr_string value, which stays null when the JSON lacks that key.
 */
package in.pro.promoney.Model.QRPay_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRPayDetails {


    @SerializedName("qr_string")
    @Expose
    private String qr_string;

    public String getQr_string() {
        return qr_string;
    }

    public void setQr_string(String qr_string) {
        this.qr_string = qr_string;
    }
}
