/*
 * Serializable holder of public string fields grouped by comment into states, DMT banks, cards,
 * payout banks, company accounts and EKO banks, so one type can carry an entry from any of these
 * lists; callers fill only the group they need and the rest stay null.
 */
package in.pro.promoney.Model.LocalData_Model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization; a field of a
 * non-serializable type added here would break that.
 */
public class SpinnerSelect implements Serializable {
    public String ID;

    //---------------State List--------------//
    public String State_ID;
    public String State_Name;

    //---------------Dmt Bank List--------------//
    public String DMTBank_IFSC;
    public String DMTBank_ID;
    public String DMTBank_Name;

    public String Bank_Name;
    public String Card_Name;
    public String Card_ID;
    public String Bank_IINNO;

    //---------------Payout Bank List--------------//
    public String Payout_Bank_ID;
    public String Payout_Bank_Name;
    public String Payout_Bank_IFSC;
    public String Company_Name;

    public String Company_ID;
    public String Company_Account;
    public String Company_Holder;
    public String Company_IFSC;

    //---------------Eko Bank List--------------//
    public String EKOBank_ID;
    public String EKOBank_Name;

    public String Name;
}
