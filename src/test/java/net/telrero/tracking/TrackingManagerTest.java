package net.telrero.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Field;

import net.telrero.backend.BackendServer;
import net.telrero.common.config.ChannelManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install record and the first-run / start session, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrackingManagerTest {

    private BackendServer backend;
    private TrackingManager manager;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        for (Class<?> singleton : new Class<?>[]{TrackingManager.class, ChannelManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        backend = BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        manager = TrackingManager.getInstance(context);
        prefs = context.getSharedPreferences("Tracking_SDK_Preferences", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void installIsRecordedOnceAndNotAgain() {
        manager.getInstallRecorder().record();
        waitFor("installation_recorded_flag", 12_000);
        assertEquals(1, backend.calls("/common/channeling/install/info").size());
        String body = backend.calls("/common/channeling/install/info").get(0).body;
        assertEquals(manager.getDeviceInfo().deviceId, BackendServer.parseQuery(body).get("device_id"));
        assertEquals("net.telrero.browsermini", BackendServer.parseQuery(body).get("product_id"));

        manager.getInstallRecorder().record();
        pause(6_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.calls("/common/channeling/install/info").size());
    }

    @Test
    public void aRefusedInstallIsNotMarkedRecorded() {
        // The stand-in refuses an install without a device id.
        manager.getDeviceInfo().deviceId = "";
        manager.getInstallRecorder().record();
        pause(6_500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.calls("/common/channeling/install/info").size());
        assertFalse(prefs.getBoolean("installation_recorded_flag", false));
    }

    @Test
    public void firstRunStoresTheSessionItGetsBackAndStartKeepsTheFirstRun() {
        String deviceId = manager.getDeviceInfo().deviceId;
        manager.getFirstRunTracker().track();
        waitFor("Session_ID", 10_000);
        assertEquals(deviceId + "-1", prefs.getString("Session_ID", null));
        long firstRun = prefs.getLong("First_Run", 0);
        assertTrue(firstRun > 0);
        assertTrue(backend.calls("/common_tracking_api/net.telrero.browsermini/tracking_action").get(0).body
                .contains("\"action\":\"FIRST_RUN\""));

        manager.getFirstRunTracker().track();
        long end = System.currentTimeMillis() + 10_000;
        while (!(deviceId + "-2").equals(prefs.getString("Session_ID", null)) && System.currentTimeMillis() < end) {
            pause(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(deviceId + "-2", prefs.getString("Session_ID", null));
        assertEquals(firstRun, prefs.getLong("First_Run", 0));
        assertTrue(backend.calls("/common_tracking_api/").get(1).body.contains("\"action\":\"START\""));
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void waitFor(String key, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!prefs.contains(key) && System.currentTimeMillis() < end) {
            pause(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(key + " stored", prefs.contains(key));
    }
}
