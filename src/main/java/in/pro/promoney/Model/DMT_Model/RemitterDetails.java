/*
 * Gson fills this from the data object of a remitter reply. It holds a numeric response_code, the
 * remitter's name, mobile and status, three per-bank limit strings and stateresp.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemitterDetails {

    /**
     * Left at 0 when the reply has no response_code key, since an int field keeps its default.
     */
    @SerializedName("response_code")
    @Expose
    private int response_code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("remitter_status")
    @Expose
    private String remitter_status;
    /**
     * The three bank limits arrive as strings and are returned unparsed; a caller that compares
     * them as amounts must convert them first.
     */
    @SerializedName("bank1_limit")
    @Expose
    private String bank1_limit;
    @SerializedName("bank2_limit")
    @Expose
    private String bank2_limit;
    @SerializedName("bank3_limit")
    @Expose
    private String bank3_limit;
    @SerializedName("stateresp")
    @Expose
    private String stateresp;

    public int getResponse_code() {
        return response_code;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRemitter_status() {
        return remitter_status;
    }

    public String getBank1_limit() {
        return bank1_limit;
    }

    public String getBank2_limit() {
        return bank2_limit;
    }

    public String getBank3_limit() {
        return bank3_limit;
    }

    public String getStateresp() {
        return stateresp;
    }
}
