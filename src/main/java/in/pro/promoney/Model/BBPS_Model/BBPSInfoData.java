/*
 * Gson model for a bill-payment info response whose data is typed as FastTagInfo; it starts as a
 * new instance, so an absent "data" key leaves it non-null.
 */
package in.pro.promoney.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.pro.promoney.Model.Fasttag_Model.FastTagInfo;

public class BBPSInfoData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private FastTagInfo data = new FastTagInfo();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public FastTagInfo getData() {
        return data;
    }
}
