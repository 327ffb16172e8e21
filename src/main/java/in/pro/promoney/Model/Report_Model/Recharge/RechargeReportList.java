package in.pro.promoney.Model.Report_Model.Recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeReportList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mobile_no")
    @Expose
    private String mobile_no;
    @SerializedName("operator_name")
    @Expose
    private String operator_name;
    @SerializedName("ackno")
    @Expose
    private String ackno;
    @SerializedName("reference_id")
    @Expose
    private String reference_id;
    /**
     * Raw text. Parse it before summing or comparing.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Text status under the key recharge_status, not status. The annotation value must match the
     * response exactly.
     */
    @SerializedName("recharge_status")
    @Expose
    private String recharge_status;
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getAckno() {
        return ackno;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getRecharge_status() {
        return recharge_status;
    }

    public String getDate() {
        return date;
    }
}
