/*
 * Maps a profile JSON object into read-only fields through Gson: personal details, address and a
 * GST state code. ValidateOTP_Details and ProfileDetails both embed it under the profile_details
 * key.
 */
package in.pro.promoney.Model.Login_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLoginDetails {

    @SerializedName("father_name")
    @Expose
    private String father_name;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    /**
     * This is the only int field here. An absent gst_state_code key leaves 0, while every other
     * absent key leaves null.
     */
    @SerializedName("gst_state_code")
    @Expose
    private int gst_state_code;
    @SerializedName("aadhar")
    @Expose
    private String aadhar;

    public String getFather_name() {
        return father_name;
    }

    public String getGender() {
        return gender;
    }

    public String getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public int getGst_state_code() {
        return gst_state_code;
    }

    public String getAadhar() {
        return aadhar;
    }
}
