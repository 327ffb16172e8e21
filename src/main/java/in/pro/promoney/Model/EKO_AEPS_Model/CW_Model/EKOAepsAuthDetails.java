/*
 * Gson fills response_code as an int and MerAuthTxnId as a string. The JSON key keeps its
 * capitalised spelling, and Gson matches keys case-sensitively, so the SerializedName must match
 * it exactly.
 */
package in.pro.promoney.Model.EKO_AEPS_Model.CW_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EKOAepsAuthDetails {

    @SerializedName("response_code")
    @Expose
    private int response_code;
    @SerializedName("MerAuthTxnId")
    @Expose
    private String MerAuthTxnId;

    public int getResponse_code() {
        return response_code;
    }

    public String getMerAuthTxnId() {
        return MerAuthTxnId;
    }
}
