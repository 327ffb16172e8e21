/*
 * Holds app settings as Gson reads them from JSON, with one private String per key named in
 * @SerializedName. Every value stays text exactly as sent, so each entry needs its own parsing or
 * checking where it is used. A key missing from the JSON leaves its field null, which callers must
 * handle before using it.
 */
package in.pro.promoney.Model.Setting_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingInfo {
    /**
     * The colour arrives as plain text, and nothing here checks its format, so a malformed value
     * fails only where it is converted.
     */
    @SerializedName("primary_color")
    @Expose
    private String primary_color;
    @SerializedName("secondary_color")
    @Expose
    private String secondary_color;
    @SerializedName("support_email")
    @Expose
    private String support_email;
    @SerializedName("support_no")
    @Expose
    private String support_no;
    @SerializedName("help")
    @Expose
    private String help;
    @SerializedName("privacy_policy")
    @Expose
    private String privacy_policy;
    @SerializedName("about_us")
    @Expose
    private String about_us;
    @SerializedName("certificate")
    @Expose
    private String certificate;
    /**
     * Stored as text like every other setting, with no decoding or validation here.
     */
    @SerializedName("upi_qr")
    @Expose
    private String upi_qr;

    /**
     * Gson builds the object through this constructor and then fills fields by reflection, so the
     * setters never run during parsing.
     */
    public SettingInfo() {
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public String getSecondary_color() {
        return secondary_color;
    }

    public void setSecondary_color(String secondary_color) {
        this.secondary_color = secondary_color;
    }

    public String getSupport_email() {
        return support_email;
    }

    public void setSupport_email(String support_email) {
        this.support_email = support_email;
    }

    public String getSupport_no() {
        return support_no;
    }

    public void setSupport_no(String support_no) {
        this.support_no = support_no;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getUpi_qr() {
        return upi_qr;
    }

    public void setUpi_qr(String upi_qr) {
        this.upi_qr = upi_qr;
    }
}
