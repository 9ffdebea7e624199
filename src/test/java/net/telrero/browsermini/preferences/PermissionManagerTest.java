package net.telrero.browsermini.preferences;

import static net.telrero.browsermini.controllerv2.BrowserHarness.click;
import static net.telrero.browsermini.controllerv2.BrowserHarness.currentTab;
import static net.telrero.browsermini.controllerv2.BrowserHarness.start;
import static net.telrero.browsermini.controllerv2.BrowserHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.testutil.HostDevice;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A permission the system grants after asking the user reaches the callback that waits on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void locationGrantedWhenAskedStillOpensTheSitePrompt() {
        YoloBrowserV2Activity browser = start();
        boolean[] allowed = {false};
        webView(currentTab(browser)).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                "https://maps.example", (origin, allow, retain) -> allowed[0] = allow);
        MainLooper.pump(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(browser).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());

        int[] granted = HostDevice.grantDeclared(browser, asked.requestedPermissions);
        browser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        MainLooper.pump(100);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), browser.getString(R.string.yes));
        assertTrue(allowed[0]);
    }
}
