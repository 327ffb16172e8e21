package in.pro.promoney.Model.AEPS_Model.Receipt;

public class ReceiptData {
}
