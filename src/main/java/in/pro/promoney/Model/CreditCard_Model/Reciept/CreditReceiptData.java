package in.pro.promoney.Model.CreditCard_Model.Reciept;

public class CreditReceiptData {
}
