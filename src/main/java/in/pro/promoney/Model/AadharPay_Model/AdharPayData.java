package in.pro.promoney.Model.AadharPay_Model;

public class AdharPayData {
}
