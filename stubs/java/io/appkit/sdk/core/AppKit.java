package io.appkit.sdk.core;

import java.util.logging.Logger;

/**
 * Stand-in for the SDK core's entry point; only its logger is used.
 */
public final class AppKit {

    private AppKit() {
    }

    public static Logger getLogger() {
        return Logger.getLogger("AppKit");
    }
}
