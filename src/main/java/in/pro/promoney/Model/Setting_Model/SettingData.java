/*
 * Gson model of the settings response. It holds a status code, a message and a SettingInfo
 * payload. A missing status reads as 0.
 */
package in.pro.promoney.Model.Setting_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingData {

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private SettingInfo data = new SettingInfo();

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SettingInfo getData() {
        return data;
    }
}
