/*
 * Describes one BBPS operator entry parsed by Gson. Several Java field names differ from their
 * JSON keys, so the mapping depends on the @SerializedName strings rather than on the field names.
 */
package in.pro.promoney.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSOperatorListData {


    @SerializedName("name")
    @Expose
    private String operator_name;

    @SerializedName("operator_id")
    @Expose
    private String operator_id;

    @SerializedName("operator_category")
    @Expose
    private int category;

    @SerializedName("high_commission_channel")
    @Expose
    private int commission_channel;

    @SerializedName("kyc_required")
    @Expose
    private int kyc_required;

    @SerializedName("billFetchResponse")
    @Expose
    private int view_bill;

    @SerializedName("location_id")
    @Expose
    private int location_id;

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getView_bill() {
        return view_bill;
    }

    public void setView_bill(int view_bill) {
        this.view_bill = view_bill;
    }

    public int getCommission_channel() {
        return commission_channel;
    }

    public void setCommission_channel(int commission_channel) {
        this.commission_channel = commission_channel;
    }

    public int getKyc_required() {
        return kyc_required;
    }

    public void setKyc_required(int kyc_required) {
        this.kyc_required = kyc_required;
    }

    public int getLocation_id() {
        return location_id;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }
}
