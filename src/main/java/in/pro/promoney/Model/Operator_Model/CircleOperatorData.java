/*
 * Maps a status, message and data envelope whose data is a single CircleInfo object.
 */
package in.pro.promoney.Model.Operator_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CircleOperatorData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Pre-built, so getData() gives an empty CircleInfo instead of null when data is missing.
     */
    @SerializedName("data")
    @Expose
    private CircleInfo data = new CircleInfo();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CircleInfo getData() {
        return data;
    }
}
