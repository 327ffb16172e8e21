/*
 * Gson fills these fields from the details response: modes is a list of plain strings, and each of
 * the other values is a single String.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Payload of BeneficiaryDetailsData: payment modes and the remitter details sent with a verify.
 */
public class BeneficiaryDetailsInfo {

    /**
     * Starts empty, so a response without modes gives zero entries rather than null.
     */
    @SerializedName("modes")
    @Expose
    private List<String> modes = new ArrayList<>();
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    /**
     * Kept as the server's text; nothing here checks its format.
     */
    @SerializedName("gst_state")
    @Expose
    private String gst_state;

    public List<String> getModes() {
        return modes;
    }

    public String getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getPincode() {
        return pincode;
    }

    public String getGst_state() {
        return gst_state;
    }
}
