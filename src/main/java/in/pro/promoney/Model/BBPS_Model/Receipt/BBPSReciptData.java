package in.pro.promoney.Model.BBPS_Model.Receipt;

public class BBPSReciptData {
}
