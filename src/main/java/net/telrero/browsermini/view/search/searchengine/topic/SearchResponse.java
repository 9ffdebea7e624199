/*
 * Gson target for a search response with capitalised "RelatedTopics" and "Results" arrays. Both
 * lists start empty, so an array absent from the JSON leaves an empty list rather than null.
 */
package net.telrero.browsermini.view.search.searchengine.topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.view.search.searchengine.gossip.ResultKey;

public final class SearchResponse {

    @Expose
    @SerializedName("RelatedTopics")

    private List<RelatedTopic> relatedTopics = new ArrayList<>();

    @Expose
    @SerializedName("Results")
    private List<ResultKey> results = new ArrayList<>();

    public final List<RelatedTopic> getRelatedTopics() {
        return relatedTopics;
    }
}
