package in.pro.promoney.Model.CMS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of CMSData: the page that the CMS tile opens.
 */
public class CMSDetails {

    @SerializedName("redirect_url")
    @Expose
    private String redirect_url;

    public String getRedirect_url() {
        return redirect_url;
    }
}
