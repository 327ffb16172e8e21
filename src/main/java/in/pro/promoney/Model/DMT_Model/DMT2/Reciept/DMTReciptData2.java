/*
 * Envelope for a DMT2 receipt response. It wraps a ReceptDMT2, which holds the beneficiary, bank
 * and per-transaction details.
 */
package in.pro.promoney.Model.DMT_Model.DMT2.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTReciptData2 {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private ReceptDMT2 data = new ReceptDMT2();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ReceptDMT2 getData() {
        return data;
    }
}
