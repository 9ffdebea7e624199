package net.telrero.browsermini.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopSiteResponse {
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Starts empty, but Gson or setObjects can replace it, with null if the response has
     * "objects": null.
     */
    @Expose
    @SerializedName("objects")
    private List<net.telrero.browsermini.database.daomaster.Site> objects = new ArrayList<>();

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the list read from the "objects" key.
     */
    public List<net.telrero.browsermini.database.daomaster.Site> getTopSites() {
        return objects;
    }

    public void setObjects(List<net.telrero.browsermini.database.daomaster.Site> objects) {
        this.objects = objects;
    }
}
