/*
 * Gson-mapped holder for a JSON object with two int status codes and a text remark, each read or
 * replaced through a getter and setter.
 */
package in.pro.promoney.Model.KYC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KYCDetails {

    /**
     * Read from the key "account_kyc_status", not "kyc_status"; a missing or null value leaves it
     * at 0.
     */
    @SerializedName("account_kyc_status")
    @Expose
    private int kyc_status;
    @SerializedName("kyc_remark")
    @Expose
    private String kyc_remark;
    @SerializedName("onboarding_status")
    @Expose
    private int onboarding_status;

    public int getKyc_status() {
        return kyc_status;
    }

    public void setKyc_status(int kyc_status) {
        this.kyc_status = kyc_status;
    }

    public String getKyc_remark() {
        return kyc_remark;
    }

    public void setKyc_remark(String kyc_remark) {
        this.kyc_remark = kyc_remark;
    }

    public int getOnboarding_status() {
        return onboarding_status;
    }

    public void setOnboarding_status(int onboarding_status) {
        this.onboarding_status = onboarding_status;
    }
}
