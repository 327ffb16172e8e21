package in.pro.promoney.Model.Recharge_Model.Recipt_Model;

public class UserDetailsRecharge {
}
