/*
 * Wraps the JSON object under the key plans in a PlanList.
 */
package in.pro.promoney.Model.Recharge_Model.Plan_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanInfo {

    @SerializedName("plans")
    @Expose
    private PlanList plans= new PlanList();

    public PlanList getPlan() {
        return plans;
    }

    public void setPlan(PlanList plans) {
        this.plans = plans;
    }

}
