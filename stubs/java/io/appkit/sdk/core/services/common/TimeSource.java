package io.appkit.sdk.core.services.common;

/**
 * Stand-in for the SDK core's clock.
 */
public class TimeSource {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
