/*
 * Receipt fields that Gson reads for a policy payment: ack number, amount, bill date, CA number,
 * date, email, message, reference id and status. All of them are strings and are returned as read.
 */
package in.pro.promoney.Model.LIC_Model.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceptLIC {

    @SerializedName("ackno")
    @Expose
    private String ackno;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("billdate")
    @Expose
    private String billdate;
    @SerializedName("canumber")
    @Expose
    private String canumber;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * This message belongs to the receipt data and is separate from the top-level message field of
     * LICReciptData.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ref_id")
    @Expose
    private String ref_id;
    /**
     * Held as a string, unlike the int status of the wrapper, so compare it as text.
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

    public String getBilldate() {
        return billdate;
    }

    public String getCanumber() {
        return canumber;
    }

    public String getDate() {
        return date;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getStatus() {
        return status;
    }
}
