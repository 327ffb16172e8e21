/*
 * Maps one plan's price, validity and description from JSON through Gson. These are the same three
 * values DetailsData holds, minus the title.
 */
package in.pro.promoney.Model.Recharge_Model.Plan_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanDetails {

    @SerializedName("rs")
    @Expose
    private String rs;
    @SerializedName("validity")
    @Expose
    private String validity;
    @SerializedName("desc")
    @Expose
    private String desc;

    /**
     * rs is text, so parse it before arithmetic.
     */
    public String getRs() {
        return rs;
    }

    public String getValidity() {
        return validity;
    }

    public String getDesc() {
        return desc;
    }
}
