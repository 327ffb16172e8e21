/*
 * DMT2 customer part: a name and an integer current_limit. CustomerData, by contrast, has only the
 * name.
 */
package in.pro.promoney.Model.DMT_Model.DMT2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerData2 {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Is zero when the key is absent.
     */
    @SerializedName("current_limit")
    @Expose
    private int current_limit;

    public String getName() {
        return name;
    }

    public int getCurrent_limit() {
        return current_limit;
    }
}
