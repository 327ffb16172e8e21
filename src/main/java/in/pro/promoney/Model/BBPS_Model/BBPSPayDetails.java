/*
 * Holds a BBPS payment reply, with Gson mapping the JSON keys into the typed fields shown below.
 */
package in.pro.promoney.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSPayDetails {

    @SerializedName("response_code")
    @Expose
    private int response_code;

    @SerializedName("ackno")
    @Expose
    private int ackno;

    @SerializedName("Reference Id")
    @Expose
    private int Reference_Id;

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public int getAckno() {
        return ackno;
    }

    public void setAckno(int ackno) {
        this.ackno = ackno;
    }

    public int getReference_Id() {
        return Reference_Id;
    }

    public void setReference_Id(int reference_Id) {
        // No this prefix is needed here, because the parameter name differs from the field in the
        // case of its first letter.
        Reference_Id = reference_Id;
    }
}
