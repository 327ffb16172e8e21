/*
 * Mutable holder for the four values of a DMTBankDetails row, with package-private fields and a
 * setter for each. The type field can be set but has no getter here.
 */
package in.pro.promoney.Model.Bank_Model;

public class DMTBank_ListInfo {

    String bank_id;
    String bank_name;
    String ifsc;
    String type;

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setType(String type) {
        this.type = type;
    }
}
