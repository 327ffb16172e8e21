package in.pro.promoney.Model.Report_Model.EKOAEPS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKOReportListData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("aadhar")
    @Expose
    private String aadhar;
    @SerializedName("referenceno")
    @Expose
    private String referenceno;
    @SerializedName("bank")
    @Expose
    private String bank;
    @SerializedName("bankrrn")
    @Expose
    private String bankrrn;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Raw JSON text. Parse it before doing any arithmetic or numeric comparison.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("ackno")
    @Expose
    private String ackno;
    /**
     * Numeric status, unlike the string statuses of the credit-card, fund, payout and recharge
     * rows. A missing key leaves it 0, so 0 cannot be told apart from an absent status.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Free text from the response, returned as is. It is null when the key is absent.
     */
    @SerializedName("response_message")
    @Expose
    private String response_message;
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAadhar() {
        return aadhar;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getBank() {
        return bank;
    }

    public String getBankrrn() {
        return bankrrn;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getAckno() {
        return ackno;
    }

    public int getStatus() {
        return status;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getDate() {
        return date;
    }
}
