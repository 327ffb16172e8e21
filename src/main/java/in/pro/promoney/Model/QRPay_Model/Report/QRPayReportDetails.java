/*
 * Maps one QR payment report row from JSON through Gson. Every field is a String, read back
 * through getters only.
 */
package in.pro.promoney.Model.QRPay_Model.Report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRPayReportDetails {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * ref_id and transaction_ref_id come from separate keys, so keep them distinct when matching a
     * row.
     */
    @SerializedName("ref_id")
    @Expose
    private String ref_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * The amount comes as text and must be parsed before any arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("transaction_ref_id")
    @Expose
    private String transaction_ref_id;
    /**
     * recharge_status is a String, so compare it as text. A missing key leaves it null.
     */
    @SerializedName("recharge_status")
    @Expose
    private String recharge_status;
    @SerializedName("response_message")
    @Expose
    private String response_message;
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransaction_ref_id() {
        return transaction_ref_id;
    }

    public String getRecharge_status() {
        return recharge_status;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getDate() {
        return date;
    }
}
