/*
 * Gson-mapped holder for one JSON object, with a field for each @SerializedName key and direct
 * getters and setters. All six values, view_bill and regex included, are Strings taken as-is from
 * the JSON.
 */
package in.pro.promoney.Model.Fasttag_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FastTagDetails {

    @SerializedName("operator_id")
    @Expose
    private String operator_id;
    @SerializedName("operator_name")
    @Expose
    private String operator_name;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Stays a String rather than a boolean, so readers compare its text; this class does no
     * mapping to true or false.
     */
    @SerializedName("view_bill")
    @Expose
    private String view_bill;
    /**
     * The pattern is stored as text only; nothing here compiles or applies it, so a malformed
     * expression surfaces only when something uses it, for example as a PatternSyntaxException
     * from Pattern.compile.
     */
    @SerializedName("regex")
    @Expose
    private String regex;
    @SerializedName("display_name")
    @Expose
    private String display_name;


    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getView_bill() { return view_bill; }

    public void setView_bill(String view_bill) { this.view_bill = view_bill; }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
