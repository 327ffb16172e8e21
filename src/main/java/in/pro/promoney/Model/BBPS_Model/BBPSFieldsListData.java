/*
 * Describes one input field of a BBPS form: the label to show, a pattern string and two key names.
 * Gson fills it from JSON, and the getters return each value unchanged.
 */
package in.pro.promoney.Model.BBPS_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSFieldsListData {


    @SerializedName("display_label")
    @Expose
    private String display_label;

    @SerializedName("pattern")
    @Expose
    private String pattern;

    @SerializedName("display_key_name")
    @Expose
    private String display_key_name;

    @SerializedName("field_key_name")
    @Expose
    private String field_key_name;

    public String getDisplay_label() {
        return display_label;
    }

    public void setDisplay_label(String display_label) {
        this.display_label = display_label;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getDisplay_key_name() {
        return display_key_name;
    }

    public void setDisplay_key_name(String display_key_name) {
        this.display_key_name = display_key_name;
    }

    public String getField_key_name() {
        return field_key_name;
    }

    public void setField_key_name(String field_key_name) {
        this.field_key_name = field_key_name;
    }
}
