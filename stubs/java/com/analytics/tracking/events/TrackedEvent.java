package com.analytics.tracking.events;

/**
 * Stand-in for a named analytics event.
 */
public final class TrackedEvent {

    final String name;

    public TrackedEvent(String name) {
        this.name = name;
    }
}
