package in.pro.promoney.Model.DMT_Model.Reciept;

public class ReceptDMTDetails {
}
