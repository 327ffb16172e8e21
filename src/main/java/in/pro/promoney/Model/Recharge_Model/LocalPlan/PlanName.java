/*
 * Plain holder pairing a plan name with an integer id; it has no Gson annotations and its fields
 * are package-private.
 */
package in.pro.promoney.Model.Recharge_Model.LocalPlan;

public class PlanName {
    String PlanName;
    int id;

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
