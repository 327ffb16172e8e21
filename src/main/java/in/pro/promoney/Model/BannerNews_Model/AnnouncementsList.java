/*
 * One announcement from the HomeDetails payload. It holds only the description text read from the
 * JSON.
 */
package in.pro.promoney.Model.BannerNews_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnnouncementsList {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
