/*
 * Holds the single response_code integer that Gson reads from the reply's data object; it stays 0
 * when that key is absent, because an int field keeps its default.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewRemitterDetails {

    @SerializedName("response_code")
    @Expose
    private int response_code;

    public int getResponse_code() {
        return response_code;
    }
}
