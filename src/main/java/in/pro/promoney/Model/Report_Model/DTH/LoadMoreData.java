/*
 * Row type of DTHReportDetails.list. Its fields are package-private and carry no @SerializedName,
 * so Gson binds each one to the JSON key spelled exactly like the field. It offers getters only.
 */
package in.pro.promoney.Model.Report_Model.DTH;

public class LoadMoreData {

    String id;
    /**
     * Every other field matches RechargeReportList. This one carries dth_no where that class has
     * mobile_no.
     */
    String dth_no;
    String operator_name;
    String ackno;
    String reference_id;
    String amount;
    String recharge_status;
    String date;

    public String getId() {
        return id;
    }

    public String getDth_no() {
        return dth_no;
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
