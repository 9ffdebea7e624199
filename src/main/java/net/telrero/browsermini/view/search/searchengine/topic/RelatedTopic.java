/*
 * Gson target for one related-topic entry that keeps only its capitalised "Text" field as the text
 * string.
 */
package net.telrero.browsermini.view.search.searchengine.topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RelatedTopic {

    @Expose
    @SerializedName("Text")
    private String text;

    public final String getText() {
        return text;
    }


}
