/*
 * Maps a status and a ProfileDetails payload. Unlike the other envelopes, it has no message field.
 */
package in.pro.promoney.Model.Profile_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileData {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Pre-built, so getData() returns an empty ProfileDetails instead of null when data is
     * missing.
     */
    @SerializedName("data")
    @Expose
    private ProfileDetails data = new ProfileDetails();

    public int getStatus() {
        return status;
    }

    public ProfileDetails getData() {
        return data;
    }
}
