package net.telrero.testutil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host side of the app's start: a phone runs BrowserApplication.onCreate once per process, while
 * Robolectric creates the application again for every test in the same class loader. Parse keeps
 * its initialisation in static fields and refuses a second Parse.initialize, so before each
 * application is created this clears them as Parse.destroy() does (without its command-cache
 * shutdown, which fails under Robolectric).
 * Registered in META-INF/services.
 */
public final class ParseReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field queue = Class.forName("com.parse.Parse").getDeclaredField("eventuallyQueue");
            queue.setAccessible(true);
            queue.set(null, null);
            Class<?> core = Class.forName("com.parse.ParseCorePlugins");
            Method getInstance = core.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Method coreReset = core.getDeclaredMethod("reset");
            coreReset.setAccessible(true);
            coreReset.invoke(getInstance.invoke(null));
            Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
            reset.setAccessible(true);
            reset.invoke(null);
            // the push type that Parse chose from the manifest and the host's packages
            Field pushType = Class.forName("com.parse.ManifestInfo").getDeclaredField("pushType");
            pushType.setAccessible(true);
            pushType.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset Parse", e);
        }
    }
}
