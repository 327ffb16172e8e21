/*
 * Gson model for a reply holding an int response_code and a mobile string; a missing response_code
 * key leaves 0 rather than null.
 */
package in.pro.promoney.Model.DMT_Model.DMT2.RemitterRegister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemitterOTPDetails2 {

@SerializedName("response_code")
@Expose
private int response_code;
@SerializedName("mobile")
@Expose
private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }
}
