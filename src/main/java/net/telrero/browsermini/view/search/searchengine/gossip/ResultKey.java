/*
 * Gson target for one JSON entry whose "key" string is read back through getKey.
 */
package net.telrero.browsermini.view.search.searchengine.gossip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResultKey {
    @Expose
    @SerializedName("key")
    private String key;

    public final String getKey() {
        return key;
    }
}
