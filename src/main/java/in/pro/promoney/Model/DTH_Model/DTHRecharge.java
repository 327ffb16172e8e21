/*
 * Gson model for a recharge reply with an int response_code, an ackno string and an id string.
 */
package in.pro.promoney.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHRecharge {


@SerializedName("response_code")
@Expose
private int response_code;
@SerializedName("ackno")
@Expose
private String ackno;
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

    public String getAckno() {
        return ackno;
    }

    public void setAckno(String ackno) {
        this.ackno = ackno;
    }
}
