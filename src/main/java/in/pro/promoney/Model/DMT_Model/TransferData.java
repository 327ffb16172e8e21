package in.pro.promoney.Model.DMT_Model;

public class TransferData {
}
