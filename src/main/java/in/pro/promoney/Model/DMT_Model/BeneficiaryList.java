/*
 * One saved beneficiary from BeneficiaryDetails: id, name, account number, IFSC, bank id, bank
 * name and a verified flag, each a String read by its JSON key.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryList {

    /**
     * Held as text, like every field here, so ids compare as Strings.
     */
    @SerializedName("bene_id")
    @Expose
    private String bene_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("accno")
    @Expose
    private String accno;
    @SerializedName("ifsc")
    @Expose
    private String ifsc;
    @SerializedName("bankid")
    @Expose
    private String bankid;
    @SerializedName("bankname")
    @Expose
    private String bankname;
    /**
     * A String rather than a boolean, so callers must compare its text to tell verified rows
     * apart.
     */
    @SerializedName("verified")
    @Expose
    private String verified;

    public String getBene_id() {
        return bene_id;
    }

    public String getName() {
        return name;
    }

    public String getAccno() {
        return accno;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBankid() {
        return bankid;
    }

    public String getBankname() {
        return bankname;
    }

    public String getVerified() {
        return verified;
    }
}
