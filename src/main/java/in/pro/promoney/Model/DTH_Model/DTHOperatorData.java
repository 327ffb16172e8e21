package in.pro.promoney.Model.DTH_Model;

public class DTHOperatorData {
}
