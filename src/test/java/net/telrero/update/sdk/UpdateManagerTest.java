package net.telrero.update.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.telrero.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The update check reads the store page of the stand-in and compares versions. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    private BackendServer backend;
    private final List<UpdateInfo> found = new ArrayList<>();

    @Before
    public void setUp() {
        backend = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs one check and waits until it has reported, or for a while after its fetch if it doesn't. */
    private void check(String storeVersion) throws InterruptedException {
        JsonObject app = backend.data().getAsJsonObject("storeApps").getAsJsonObject("net.telrero.browsermini");
        app.addProperty("version", storeVersion);
        int fetches = backend.calls("/store/apps/details").size();
        int reports = found.size();
        new UpdateManager(RuntimeEnvironment.getApplication(), "net.telrero.browsermini", found::add).checkOnWifi();
        long end = System.currentTimeMillis() + 4_000;
        long settled = Long.MAX_VALUE;
        while (found.size() == reports && System.currentTimeMillis() < Math.min(end, settled)) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (settled == Long.MAX_VALUE && backend.calls("/store/apps/details").size() > fetches) {
                settled = System.currentTimeMillis() + 1_500;
            }
        }
    }

    @Test
    public void aNewerStoreVersionIsReportedAndStopsChecksForADay() throws InterruptedException {
        check("1.2.10.0");
        assertEquals(1, found.size());
        assertEquals("1.2.10.0", found.get(0).getVersion());
        assertEquals("net.telrero.browsermini", backend.calls("/store/apps/details").get(0).query.get("id"));

        // Checked within the last 24 hours: no second fetch.
        check("1.3");
        assertEquals(1, backend.calls("/store/apps/details").size());
    }

    @Test
    public void theSameOrAnOlderVersionIsNotReported() throws InterruptedException {
        check("1.2.8.3");
        check("1.2.8");
        assertEquals(2, backend.calls("/store/apps/details").size());
        assertEquals(0, found.size());
    }
}
