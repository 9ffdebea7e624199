package net.telrero.browsermini.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.telrero.browsermini.model.Site;

/**
 * The funny card's section: its sites and the pictures it may show.
 */
public class FunnyData {
    @Expose
    @SerializedName("data")
    private List<Site> data;
    @Expose
    @SerializedName("image")
    private List<String> image;

    public List<Site> getData() {
        return data;
    }

    public List<String> getImage() {
        return image;
    }
}
