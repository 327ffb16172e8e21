package in.pro.promoney.Model.MicroATM_Model.Recipt;

public class ATMReceptData {
}
