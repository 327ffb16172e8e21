/*
 * Gson reads an operator-list reply here and turns the data array into DTHOperatorListData
 * entries. The list starts empty, so a reply without data gives size zero instead of null.
 */
package in.pro.promoney.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DTHOperatorData {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<DTHOperatorListData> data = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DTHOperatorListData> getData() {
        return data;
    }
}
