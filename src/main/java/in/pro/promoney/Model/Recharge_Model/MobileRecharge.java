/*
 * Gson-mapped recharge result with an integer response_code and string id and ackno, each read
 * from the JSON key of the same name.
 */
package in.pro.promoney.Model.Recharge_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileRecharge {

    @SerializedName("response_code")
    @Expose
    private int response_code;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("ackno")
    @Expose
    private String ackno;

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
