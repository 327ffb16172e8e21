/*
 * Customer part of BeneficiaryDetails. It holds just the name read from the name key.
 */
package in.pro.promoney.Model.DMT_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerData {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
