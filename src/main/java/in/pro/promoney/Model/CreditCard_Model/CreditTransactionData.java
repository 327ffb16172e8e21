package in.pro.promoney.Model.CreditCard_Model;

public class CreditTransactionData {
}
