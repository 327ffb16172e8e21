package in.pro.promoney.Model.Payout_Model.Receipt;

public class PayoutReceiptData {
}
