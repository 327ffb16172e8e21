/*
 * Gson-mapped holder for a JSON response object with a String id, int response_code and ackno, and
 * a String ref_id, accessed through plain getters and setters.
 */
package in.pro.promoney.Model.LIC_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LICPayDetails {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("response_code")
    @Expose
    private int response_code;

    /**
     * Unlike ref_id this is an int, so a missing or null key reads as 0 and a non-numeric value
     * fails deserialization.
     */
    @SerializedName("ackno")
    @Expose
    private int ackno;


    @SerializedName("ref_id")
    @Expose
    private String ref_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public int getAckno() {
        return ackno;
    }

    public void setAckno(int ackno) {
        this.ackno = ackno;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }
}
