package net.telrero.browsermini.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.telrero.browsermini.database.daomaster.PopularSite;

/**
 * A site of a feed card (news sites, entertainment sites, funny list, popular sites), as the
 * content API sends it. Not the speed-dial entity of the same name in database.daomaster.
 */
public class Site {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The same site as a most-visited tile: the name becomes the label and the logo the icon.
     */
    public PopularSite getPopularSite() {
        PopularSite popularSite = new PopularSite();
        popularSite.setLabel(name);
        popularSite.setUrl(url);
        popularSite.setIconLink(logo);
        return popularSite;
    }
}
