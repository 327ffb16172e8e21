/*
 * Maps a JSON object carrying a single string id, read through getId().
 */
package in.pro.promoney.Model.MicroATM_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ATMDetails {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
