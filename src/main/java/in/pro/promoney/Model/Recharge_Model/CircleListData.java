/*
 * Gson-mapped item with one string read from the JSON key circle_name, left null when that key is
 * absent.
 */
package in.pro.promoney.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CircleListData {

    @SerializedName("circle_name")
    @Expose
    private String circle_name;

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }
}
