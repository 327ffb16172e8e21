/*
 * Describes one state entry with a short code, a name and a GST code, filled by Gson from the
 * matching JSON keys and read through the getters.
 */
package in.pro.promoney.Model.Bank_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTStateDetails {


    @SerializedName("short_code")
    @Expose
    private String short_code;

    @SerializedName("sname")
    @Expose
    private String sname;

    @SerializedName("gst_code")
    @Expose
    private String gst_code;


    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getGst_code() {
        return gst_code;
    }

    public void setGst_code(String gst_code) {
        this.gst_code = gst_code;
    }

    public String getShort_code() {
        return short_code;
    }

    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }
}
