package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One express beneficiary. The express service names a bank by its name, which also serves as
 * its bank id (as in BeneficiryRecepitData2).
 */
public class RecipientList2 {

    @SerializedName("recipientId")
    @Expose
    private String bene_id;
    @SerializedName("recipientName")
    @Expose
    private String bene_name;
    @SerializedName("bankName")
    @Expose
    private String bankid;
    @SerializedName("udf1")
    @Expose
    private String account_no;
    @SerializedName("udf2")
    @Expose
    private String ifsc;
    @SerializedName("verified")
    @Expose
    private String verified;

    public String getBene_id() {
        return bene_id;
    }

    public String getBene_name() {
        return bene_name;
    }

    public String getBankid() {
        return bankid;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getVerified() {
        return verified;
    }
}
