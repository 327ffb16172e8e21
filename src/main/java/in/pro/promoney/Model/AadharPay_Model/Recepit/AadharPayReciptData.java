package in.pro.promoney.Model.AadharPay_Model.Recepit;

public class AadharPayReciptData {
}
