package net.telrero.browsermini.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Push JSON model; uri is opened on tap. Each field stays null when its key is absent.
 */
public class PushPayload {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("uri")
    private String uri;
    @Expose
    @SerializedName("image")
    private String image;

    public final String getImage() {
        return image;
    }

    public final String getUri() {
        return uri;
    }

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }
}
