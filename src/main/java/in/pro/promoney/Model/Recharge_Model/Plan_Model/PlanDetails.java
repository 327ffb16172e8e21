package in.pro.promoney.Model.Recharge_Model.Plan_Model;

public class PlanDetails {
}
