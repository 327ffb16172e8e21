/*
 * Gson model for one transaction receipt, with twelve string fields and a getter for each, named
 * after the JSON keys. Every value, amounts included, is kept as received text, so formatting or
 * arithmetic needs parsing first.
 */
package in.pro.promoney.Model.AEPS_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiptDetails {

    @SerializedName("transaction_type")
    @Expose
    private String transaction_type;
    /**
     * A string here, unlike the integer status on the response wrappers, so it cannot be compared
     * with them as a number.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("referenceno")
    @Expose
    private String referenceno;
    @SerializedName("bankrrn")
    @Expose
    private String bankrrn;
    @SerializedName("ackno")
    @Expose
    private String ackno;
    @SerializedName("bank_name")
    @Expose
    private String bank_name;
    /**
     * Both amount and balanceamount are strings; a blank or non-numeric value only fails when a
     * caller parses it.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("balanceamount")
    @Expose
    private String balanceamount;
    @SerializedName("mobile_no")
    @Expose
    private String mobile_no;
    @SerializedName("aadhar_no")
    @Expose
    private String aadhar_no;
    @SerializedName("response_message")
    @Expose
    private String response_message;
    @SerializedName("date")
    @Expose
    private String date;

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getStatus() {
        return status;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public String getAckno() {
        return ackno;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalanceamount() {
        return balanceamount;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getAadhar_no() {
        return aadhar_no;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getDate() {
        return date;
    }
}
