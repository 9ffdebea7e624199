package net.telrero.adssdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps listeners to be told of resume and pause.
 */
public final class LifecycleHelper {

    private List<LifecycleHelperCallback> callbacks = new ArrayList<LifecycleHelperCallback>();

    /**
     * add a lifecycle to current lifecycle handler
     * @param callback callback to add
     */
    public final void addCallback(LifecycleHelperCallback callback) {
        // Adding the same callback twice keeps two entries. Each remove drops only the first
        // match.
        this.callbacks.add(callback);
    }

    /**
     * remove a lifecycle from current lifecycle handler
     * @param callback callback to remove
     */
    public final void removeCallback(LifecycleHelperCallback callback) {
        this.callbacks.remove(callback);
    }

    /***
     * callback to register to life cycle events
     */
    public static interface LifecycleHelperCallback {
        void resume();

        void pause();
    }

}
