/*
 * Mutable data holder that Gson fills from, or writes to, a JSON object whose keys match the
 * @SerializedName values on its fields. Every scalar is kept as a String, so amounts, dates and
 * status codes pass through untouched and any parsing or formatting is left to the code that reads
 * them. The nested object under "user_details" is mapped through UserDetailsDTH, and each getter
 * and setter reads or replaces one field with no checks.
 */
package in.pro.promoney.Model.DTH_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceptDTH {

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
    @SerializedName("ackno")
    @Expose
    private String ackno;
    /**
     * Kept as a String, so a JSON value such as "100.50" is held exactly as sent; converting it to
     * a number is up to the reader.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response_message")
    @Expose
    private String response_message;
    @SerializedName("operator_name")
    @Expose
    private String operator_name;
    /**
     * Starts as an empty UserDetailsDTH so a JSON object without this key still yields a non-null
     * value; Gson keeps the initializer because the class has a no-argument constructor, but an
     * explicit JSON null overwrites it with null.
     */
    @SerializedName("user_details")
    @Expose
    private UserDetailsDTH user_details = new UserDetailsDTH();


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

    public void setMobile_circle(String  mobile_circle) {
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


    public UserDetailsDTH getUser_details() {
        return user_details;
    }

    public void setUser_details(UserDetailsDTH user_details) {
        this.user_details = user_details;
    }
}
