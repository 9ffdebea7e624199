package io.a.a.a.a.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.appkit.sdk.core.Kit;
import io.appkit.sdk.core.services.common.IdProvider;
import io.appkit.sdk.core.services.network.HttpRequestFactory;

import net.telrero.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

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
    public void settingsComeFromTheServerAndThenFromTheCacheWhileFresh() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsManager manager = SettingsManager.getInstance().initialize(new Kit(app), new IdProvider(app),
                new HttpRequestFactory(), "1700000000", "1.2.8.3", "Settings/1.0");
        SettingsManager.SettingsReader<Boolean> reports = new SettingsManager.SettingsReader<Boolean>() {
            @Override
            public Boolean read(SettingsData settings) {
                return settings.json.optJSONObject("features").optBoolean("collect_reports");
            }
        };
        assertEquals(Boolean.FALSE, manager.getSettingOr(reports, false));

        assertTrue(manager.loadSettingsFromNetwork());
        assertEquals(Boolean.TRUE, manager.getSettingOr(reports, false));
        assertEquals("1.2.8.3", manager.awaitSettings().json.optJSONObject("app").optString("display_version"));
        assertEquals(1, backend.calls("/spi/v2/platforms/android/apps/" + app.getPackageName() + "/settings").size());

        assertTrue(manager.loadCachedSettings());
        assertEquals(Boolean.TRUE, manager.getSettingOr(reports, false));
        assertEquals("served from the cache within its time", 1, backend.calls("/spi/").size());
    }
}
