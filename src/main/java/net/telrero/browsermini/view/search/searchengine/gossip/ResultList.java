/*
 * Gson target for a JSON object whose "results" array becomes a list of ResultKey entries;
 * getResults returns that list field itself.
 */
package net.telrero.browsermini.view.search.searchengine.gossip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ResultList {

    @Expose
    @SerializedName("results")
    private List<ResultKey> results;

    public final List<ResultKey> getResults() {
        return results;
    }
}
