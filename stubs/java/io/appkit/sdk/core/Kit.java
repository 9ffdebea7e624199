package io.appkit.sdk.core;

import android.content.Context;

/**
 * Stand-in for the SDK core's kit: a component that runs in the app's context.
 */
public class Kit {

    private final Context context;

    public Kit(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
