package in.pro.promoney.Model.AEPS_Model.BalanceEnquiry;

public class AepsBEData {
}
