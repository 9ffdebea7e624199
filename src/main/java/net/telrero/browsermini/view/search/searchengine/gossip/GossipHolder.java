/*
 * Gson fills this holder from a JSON object whose "gossip" field holds a ResultList, read through
 * getGossip.
 */
package net.telrero.browsermini.view.search.searchengine.gossip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GossipHolder {
    @Expose
    @SerializedName("gossip")
    private ResultList gossip;

    public final ResultList getGossip() {
        return gossip;
    }
}
