package in.pro.promoney.Model.AEPS_Model.CashWithdrwl;

public class AepsCWData {
}
