/*
 * Envelope for DMT2 remitter registration. It reads the same RemitterOTPDetails2 payload as
 * RemitterOTPData2, so both responses share one data shape.
 */
package in.pro.promoney.Model.DMT_Model.DMT2.RemitterRegister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemitterRegisterData2 {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private RemitterOTPDetails2 data = new RemitterOTPDetails2();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RemitterOTPDetails2 getData() {
        return data;
    }
}
