package com.analytics.sdk.core;

/**
 * Stand-in for a search analytics event.
 */
public final class SearchEvent {

    String query;

    public SearchEvent setQuery(String query) {
        this.query = query;
        return this;
    }
}
