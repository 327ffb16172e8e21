/*
 * Holds one recharge plan: its title, price, validity and description. The constructor fixes these
 * values once, since there are no setters and no JSON mapping.
 */
package in.pro.promoney.Model.Recharge_Model.LocalPlan;

public class DetailsData {

    String plan_title;
    /**
     * rs is the price kept as text, so parse it before any arithmetic.
     */
    String rs;
    String validity;
    String desc;

    public DetailsData(String plan_title, String rs, String validity, String desc) {
        this.plan_title = plan_title;
        this.rs = rs;
        this.validity = validity;
        this.desc = desc;
    }

    public String getPlan_title() {
        return plan_title;
    }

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
