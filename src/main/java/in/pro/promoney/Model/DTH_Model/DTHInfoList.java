/*
 * Gson model for the fields inside "info": Name, Rmn, VC, Balance, Monthly and a next-recharge
 * date. All of them are strings, so amounts and dates are not parsed here.
 */
package in.pro.promoney.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHInfoList {
@SerializedName("Name")
@Expose
private String Name;

@SerializedName("Rmn")
@Expose
private String Rmn;

@SerializedName("VC")
@Expose
private String VC;

@SerializedName("Balance")
@Expose
private String Balance;

@SerializedName("Monthly")
@Expose
private String Monthly;

@SerializedName("Next Recharge Date")
@Expose
private String MonthlyRecharge;

    public String getVC() {
        return VC;
    }

    public void setVC(String VC) {
        this.VC = VC;
    }

    public String getName() {
        return Name;
    }

    /**
     * The setters assign without "this" because each lowercase parameter differs in case from its
     * capitalised field.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getRmn() {
        return Rmn;
    }

    public void setRmn(String rmn) {
        Rmn = rmn;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getMonthly() {
        return Monthly;
    }

    public void setMonthly(String monthly) {
        Monthly = monthly;
    }

    public String getMonthlyRecharge() {
        return MonthlyRecharge;
    }

    public void setMonthlyRecharge(String monthlyRecharge) {
        MonthlyRecharge = monthlyRecharge;
    }
}
