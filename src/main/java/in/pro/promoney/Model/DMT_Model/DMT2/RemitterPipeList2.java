/*
 * Gson model for one entry of a remitter's "pipeList": a pipe code, a not-allowed bank code
 * string, an allowed-channel string and an int remaining limit. The strings are kept as received
 * and are not split or checked here.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemitterPipeList2 {

@SerializedName("pipeCode")
@Expose
private String pipeCode;
@SerializedName("_notAllowedBankCode")
@Expose
private String _notAllowedBankCode;
@SerializedName("channelAllowed")
@Expose
private String channelAllowed;
@SerializedName("remainingLimit")
@Expose
private int remainingLimit;

    public int getRemainingLimit() {
        return remainingLimit;
    }

    public void setRemainingLimit(int remainingLimit) {
        this.remainingLimit = remainingLimit;
    }

    public String getPipeCode() {
        return pipeCode;
    }

    public void setPipeCode(String pipeCode) {
        this.pipeCode = pipeCode;
    }

    public String get_notAllowedBankCode() {
        return _notAllowedBankCode;
    }

    public void set_notAllowedBankCode(String _notAllowedBankCode) {
        this._notAllowedBankCode = _notAllowedBankCode;
    }

    public String getChannelAllowed() {
        return channelAllowed;
    }

    public void setChannelAllowed(String channelAllowed) {
        this.channelAllowed = channelAllowed;
    }

}
