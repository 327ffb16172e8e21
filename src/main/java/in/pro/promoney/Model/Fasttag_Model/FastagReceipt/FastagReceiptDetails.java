/*
 * Receipt fields that Gson reads for a payment: ack number, amount, CA number, category, date,
 * operator, reference id, response text and status. All of them are strings and are returned as
 * read.
 */
package in.pro.promoney.Model.Fasttag_Model.FastagReceipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FastagReceiptDetails {

    @SerializedName("ackno")
    @Expose
    private String ackno;
    /**
     * Kept as text, so format or parse it where it is used.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("ca_number")
    @Expose
    private String ca_number;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("operator_name")
    @Expose
    private String operator_name;
    @SerializedName("reference_id")
    @Expose
    private String reference_id;
    @SerializedName("response_message")
    @Expose
    private String response_message;
    /**
     * A string, not the int status of FastagReceiptData; the two are separate values taken from
     * different levels of the reply.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getAckno() {
        return ackno;
    }

    public String getAmount() {
        return amount;
    }

    public String getCa_number() {
        return ca_number;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getStatus() {
        return status;
    }
}
