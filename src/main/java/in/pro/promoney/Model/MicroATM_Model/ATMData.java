package in.pro.promoney.Model.MicroATM_Model;

public class ATMData {
}
