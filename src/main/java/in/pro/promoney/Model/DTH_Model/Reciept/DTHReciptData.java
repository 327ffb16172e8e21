package in.pro.promoney.Model.DTH_Model.Reciept;

public class DTHReciptData {
}
