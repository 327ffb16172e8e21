/*
 * Maps a status and message envelope whose data is a JSON array of OperatorListData entries.
 */
package in.pro.promoney.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OperatorData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Starts as an empty ArrayList, so a response lacking data gives an empty list rather than
     * null, and a loop over it runs zero times.
     */
    @SerializedName("data")
    @Expose
    private List<OperatorListData> data = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OperatorListData> getData() {
        return data;
    }
}
