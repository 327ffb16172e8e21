/*
 * Maps a JSON object carrying only a firm name, read through getFirm_name(). A missing key leaves
 * null.
 */
package in.pro.promoney.Model.Recharge_Model.Recipt_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetailsRecharge {

    @SerializedName("firm_name")
    @Expose
    private String firm_name;

    public String getFirm_name() {
        return firm_name;
    }
}
