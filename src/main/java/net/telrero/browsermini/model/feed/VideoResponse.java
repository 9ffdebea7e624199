package net.telrero.browsermini.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the video section; next is the token that asks for the following page.
 */
public class VideoResponse {
    @Expose
    @SerializedName("item")
    private List<VideoItem> item;
    @Expose
    @SerializedName("next")
    private String next;

    public List<VideoItem> getItem() {
        return item;
    }

    public String getNext() {
        return next;
    }
}
