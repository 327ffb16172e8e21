/*
 * Plain holder for a plan's ID, Plan_Name and Plan_slug, with no Gson annotations; its
 * package-private strings are reached through getters and setters.
 */
package in.pro.promoney.Model.Recharge_Model.Plan_Model;

public class PlanListData {

    String ID;
    String Plan_Name;
    String Plan_slug;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPlan_Name() {
        return Plan_Name;
    }

    public void setPlan_Name(String plan_Name) {
        Plan_Name = plan_Name;
    }

    public String getPlan_slug() {
        return Plan_slug;
    }

    public void setPlan_slug(String plan_slug) {
        Plan_slug = plan_slug;
    }
}
