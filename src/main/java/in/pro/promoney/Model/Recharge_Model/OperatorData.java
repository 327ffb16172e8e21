package in.pro.promoney.Model.Recharge_Model;

public class OperatorData {
}
