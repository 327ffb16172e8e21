/*
 * A plain holder with no Gson annotations: a caller sets bank_id and bank_name through the setters
 * and reads them back. Both start as null.
 */
package in.pro.promoney.Model.EKO_AEPS_Model;

public class EKOBankListInfo {

    String bank_id;
    String bank_name;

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
}
