/*
 * Wraps the "info" JSON object and starts with an empty DTHInfoList, so getInfo stays non-null
 * when the key is absent.
 */
package in.pro.promoney.Model.DTH_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHInfo {

@SerializedName("info")
@Expose
private DTHInfoList info = new DTHInfoList();

    public DTHInfoList getInfo() {
        return info;
    }

    public void setInfo(DTHInfoList info) {
        this.info = info;
    }
}
