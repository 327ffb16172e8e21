/*
 * Gson-mapped recharge receipt: ackno, amount, status, response_message, operator_name, date,
 * ca_number, mobile_circle and reference_id as strings, plus a nested user_details object. Each
 * value comes straight from the JSON key named in its annotation, and the getters and setters add
 * no logic.
 */
package in.pro.promoney.Model.Recharge_Model.Recipt_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceptRecharge {
    @SerializedName("ackno")
    @Expose
    private String ackno;

    /**
     * Amount is kept as text, so sums or formatting need parsing first; Gson accepts a JSON number
     * here too.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * Status is a String here, unlike the integer codes in MobileRecharge and QRCheckDetails, so
     * any check against it must compare strings.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("response_message")
    @Expose
    private String response_message;

    @SerializedName("operator_name")
    @Expose
    private String operator_name;

    @SerializedName("user_details")
    @Expose
    private UserDetailsRecharge user_details = new UserDetailsRecharge();

    /**
     * Stored as raw text without parsing, so it keeps whatever format the JSON sends.
     */
    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("ca_number")
    @Expose
    private String ca_number;

    @SerializedName("mobile_circle")
    @Expose
    private String mobile_circle;

    @SerializedName("reference_id")
    @Expose
    private String reference_id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCa_number() {
        return ca_number;
    }

    public void setCa_number(String ca_number) {
        this.ca_number = ca_number;
    }

    public String getMobile_circle() {
        return mobile_circle;
    }

    public void setMobile_circle(String mobile_circle) {
        this.mobile_circle = mobile_circle;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public UserDetailsRecharge getUser_details() {
        return user_details;
    }

    public void setUser_details(UserDetailsRecharge user_details) {
        this.user_details = user_details;
    }
}
