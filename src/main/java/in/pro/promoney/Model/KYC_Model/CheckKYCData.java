/*
 * Wrapper for a KYC check reply, holding a status, a message and a KYCDetails under data. data is
 * created up front, so getData() is not null when the reply has no data key.
 */
package in.pro.promoney.Model.KYC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckKYCData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private KYCDetails data = new KYCDetails();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public KYCDetails getData() {
        return data;
    }
}
