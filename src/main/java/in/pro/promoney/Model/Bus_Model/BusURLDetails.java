package in.pro.promoney.Model.Bus_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of BusURLData: the booking page and its encoded data.
 */
public class BusURLDetails {

    @SerializedName("redirect_url")
    @Expose
    private String redirect_url;
    @SerializedName("encdata")
    @Expose
    private String encdata;

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getEncdata() {
        return encdata;
    }
}
