/*
 * Gson-mapped holder for one JSON response object with an id String and three int values, each
 * exposed through a plain getter and setter.
 */
package in.pro.promoney.Model.Fasttag_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FastTagPayDetails {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("response_code")
    @Expose
    private int response_code;

    @SerializedName("ackno")
    @Expose
    private int ackno;

    /**
     * The JSON key contains a space, so it matches only a response that spells it exactly as
     * "Reference Id"; the int type makes a non-numeric value fail to parse.
     */
    @SerializedName("Reference Id")
    @Expose
    private int Reference_Id;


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
        Reference_Id = reference_Id;
    }
}
