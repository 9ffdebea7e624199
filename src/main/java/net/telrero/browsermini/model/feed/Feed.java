package net.telrero.browsermini.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news item of the breaking-news API; updated is the publication time in milliseconds.
 */
public class Feed {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("from")
    private String from;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("updated")
    private long updated;

    public String getTitle() {
        return title;
    }

    public String getFrom() {
        return from;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public long getUpdated() {
        return updated;
    }
}
