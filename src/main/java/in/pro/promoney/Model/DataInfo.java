/*
 * Gson model for a single referenceno string, read from the JSON key of the same name.
 */
package in.pro.promoney.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataInfo {
    @Expose
    @SerializedName("referenceno")

    private String referenceno;

    public String getReferenceno() {
        return referenceno;
    }

    public void setReferenceno(String referenceno) {
        this.referenceno = referenceno;
    }
}
