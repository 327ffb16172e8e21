/*
 * Gson model for a remitter response: identity strings (name, mobile, customerId,
 * remitter_status), int limit and response fields, and a list of RemitterPipeList2 entries under
 * "pipeList". Getters and setters only pass values through, so any limit checks or status
 * decisions happen in callers.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RemitterDetails2 {

@SerializedName("current_limit")
@Expose
private int current_limit;
@SerializedName("monthly_limit")
@Expose
private int monthly_limit;
@SerializedName("name")
@Expose
private String name;
@SerializedName("mobile")
@Expose
private String mobile;
@SerializedName("response_code")
@Expose
private int response_code;
@SerializedName("remitter_status")
@Expose
private String remitter_status;
@SerializedName("customerId")
@Expose
private String customerId;
@SerializedName("pipeList")
@Expose
private List<RemitterPipeList2> pipeList = new ArrayList<>();

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMonthly_limit() {
        return monthly_limit;
    }

    public void setMonthly_limit(int monthly_limit) {
        this.monthly_limit = monthly_limit;
    }

    public int getCurrent_limit() {
        return current_limit;
    }

    public void setCurrent_limit(int current_limit) {
        this.current_limit = current_limit;
    }

    public String getRemitter_status() {
        return remitter_status;
    }

    public void setRemitter_status(String remitter_status) {
        this.remitter_status = remitter_status;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public List<RemitterPipeList2> getPipeList() {
        return pipeList;
    }

    public void setPipeList(List<RemitterPipeList2> pipeList) {
        this.pipeList = pipeList;
    }
}
