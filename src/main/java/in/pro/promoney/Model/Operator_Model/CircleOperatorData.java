package in.pro.promoney.Model.Operator_Model;

public class CircleOperatorData {
}
