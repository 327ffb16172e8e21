/*
 * Holds one string, firm_name, that Gson reads from the reply; it stays null when the key is
 * absent.
 */
package in.pro.promoney.Model.DTH_Model.Reciept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetailsDTH {

    @SerializedName("firm_name")
    @Expose
    private String firm_name;

    public String getFirm_name() {
        return firm_name;
    }
}
