package in.pro.promoney.Model.DMT_Model.DMT2.Reciept;

public class ReceptDMTDetails2 {
}
