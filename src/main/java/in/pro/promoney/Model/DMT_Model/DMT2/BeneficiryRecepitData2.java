/*
 * Holds one recipient's details as Gson reads or writes them. Several Java field names differ from
 * their JSON keys, so only the SerializedName values decide which keys are matched.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiryRecepitData2 {

@SerializedName("bankName")
@Expose
private String bankid;
@SerializedName("recipientName")
@Expose
private String bene_name;
@SerializedName("udf1")
@Expose
private String account_no;
@SerializedName("udf2")
@Expose
private String ifsc;
@SerializedName("mobileNo")
@Expose
private String mobileNo;
@SerializedName("recipientId")
@Expose
private String bene_id;

    public String getBene_id() {
        return bene_id;
    }

    public void setBene_id(String bene_id) {
        this.bene_id = bene_id;
    }

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getBene_name() {
        return bene_name;
    }

    public void setBene_name(String bene_name) {
        this.bene_name = bene_name;
    }

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
