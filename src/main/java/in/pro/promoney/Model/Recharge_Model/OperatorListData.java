/*
 * Maps one operator entry from JSON: its id and display name. operator_id is a String, so compare
 * ids with equals.
 */
package in.pro.promoney.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorListData {

    @SerializedName("operator_id")
    @Expose
    private String operator_id;
    @SerializedName("operator_name")
    @Expose
    private String operator_name;

    public String getOperator_id() {
        return operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }
}
