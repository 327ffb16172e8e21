package in.pro.promoney.Model.DMT_Model.DMT2;

public class RecipientList2 {
}
