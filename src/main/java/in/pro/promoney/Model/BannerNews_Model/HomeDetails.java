/*
 * Payload of HomeData: two lists, banners and announcements, filled by Gson from the matching JSON
 * arrays.
 */
package in.pro.promoney.Model.BannerNews_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeDetails {

    /**
     * Both lists start empty, so a response that omits either key still gives a list of size zero.
     */
    @SerializedName("banners")
    @Expose
    private List<BannerList> banners = new ArrayList<>();
    @SerializedName("announcements")
    @Expose
    private List<AnnouncementsList> announcements = new ArrayList<>();

    public List<BannerList> getBanners() {
        return banners;
    }

    public List<AnnouncementsList> getAnnouncements() {
        return announcements;
    }
}
