/*
 * Gson model for a bill-payment fields response. Because Gson builds it through the no-arg
 * constructor, the data list stays empty rather than null when the key is absent.
 */
package in.pro.promoney.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BBPSFieldsData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<BBPSFieldsListData> data = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BBPSFieldsListData> getData() {
        return data;
    }
}
