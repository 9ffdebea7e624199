package net.telrero.browsermini.network;

import java.util.List;

/**
 * Wrapper for responses whose items sit under "data"; data is null when the key is absent.
 */
public class DataEnvelope<T> {
    @com.google.gson.annotations.SerializedName("data")
    private List<T> data;

    public DataEnvelope() {
    }

    /** Wraps a list a card already has, e.g. to cache it in the form its loader reads back. */
    public DataEnvelope(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }
}
