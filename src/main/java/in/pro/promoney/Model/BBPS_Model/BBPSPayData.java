package in.pro.promoney.Model.BBPS_Model;

public class BBPSPayData {
}
