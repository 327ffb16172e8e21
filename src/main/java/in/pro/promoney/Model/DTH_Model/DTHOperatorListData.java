/*
 * One operator entry from the data array, holding operator_id, operator_name and dth_para. All
 * three are kept as strings exactly as Gson reads them, with no parsing or checks.
 */
package in.pro.promoney.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHOperatorListData {

    @SerializedName("operator_id")
    @Expose
    private String operator_id;
    @SerializedName("operator_name")
    @Expose
    private String operator_name;
    @SerializedName("dth_para")
    @Expose
    private String dth_para;

    public String getOperator_id() {
        return operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getDth_para() {
        return dth_para;
    }
}
