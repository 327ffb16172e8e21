package in.pro.promoney.Model.Recharge_Model;

/**
 * Declares no fields, so an instance carries no data at all.
 */
public class RechargeInfo {
}
