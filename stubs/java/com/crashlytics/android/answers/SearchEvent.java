package com.crashlytics.android.answers;

/**
 * Stand-in for an Answers search event.
 */
public final class SearchEvent {

    String query;

    public SearchEvent putQuery(String query) {
        this.query = query;
        return this;
    }
}
