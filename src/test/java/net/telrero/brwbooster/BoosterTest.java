package net.telrero.brwbooster;

import static net.telrero.browsermini.controllerv2.BrowserHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.BrowserHarness;
import net.telrero.browsermini.view.expandable.ExpandableMenuAction;
import net.telrero.browsermini.ads.AdViewCompat;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BoosterTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The floating menu's boost item opens the booster; its boost ends with the result text; the profile dialog opens. */
    @Test
    public void floatingMenuBoostOpensTheBoosterAndABoostEndsWithTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        YoloBrowserV2Activity browser = BrowserHarness.start();
        shadowOf(app).clearNextStartedActivities();
        boostItem(browser.findViewById(R.id.floatingActionMenu)).performClick();
        Intent open = started(app, BoosterSplashActivity.class);
        assertNotNull(open);

        BoosterSplashActivity splash = Robolectric.buildActivity(BoosterSplashActivity.class, open).setup().get();
        splash.onRequestPermissionsResult(16021985, new String[0], new int[0]);
        waitFor(() -> started(app, YoloMainActivity.class) != null, 10000);
        Intent next = started(app, YoloMainActivity.class);
        assertTrue(splash.isFinishing());

        YoloMainActivity booster = Robolectric.buildActivity(YoloMainActivity.class, next).setup().get();
        TextView status = booster.findViewById(R.id.booster_status_text);
        waitFor(() -> finished(status), 10000);
        assertEquals(text(R.string.booster_boosted_none), status.getText().toString());

        shadowOf(booster).clickMenuItem(R.id.booster_profile_menu);
        MainLooper.pump(100);
        Dialog profile = ShadowDialog.getLatestDialog();
        assertTrue(profile.isShowing());
        assertEquals(text(R.string.booster_default_profile),
                ((TextView) profile.findViewById(R.id.booster_title_text)).getText().toString());
    }

    /** The booster's ad slots take their units from the remote-config defaults; no fill hides the banner. */
    @Test
    public void boosterAdsUseTheRemoteConfigUnitsAndHideTheBannerWithoutAnAd() {
        YoloMainActivity booster = Robolectric.buildActivity(YoloMainActivity.class).setup().get();
        waitFor(() -> booster.bottomAdView.getChildCount() > 0, 10000);
        AdViewCompat bottom = booster.bottomAdView;
        assertEquals("ADX_AD_UNIT_ID_3", ((AdView) bottom.getChildAt(0)).getAdUnitId());
        waitFor(() -> bottom.getVisibility() == View.INVISIBLE, 10000);
    }

    /** The alarm's receiver posts the reminder (from its second run of the day); a tap boosts with its figure. */
    @Test
    public void reminderFromTheAlarmOpensTheBoosterAndBoostsItsFigure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<YoloMainActivity> controller = Robolectric.buildActivity(YoloMainActivity.class).setup();
        YoloMainActivity booster = controller.get();
        waitFor(() -> shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm() != null, 10000);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR * 4, alarm.interval);

        // The alarm fires twice; each firing delivers its own copy of the alarm's intent, as on a phone.
        Intent fired = new Intent(shadowOf(alarm.operation).getSavedIntent());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(new Intent(fired));
        MainLooper.pump(100);
        assertNull(shadowOf(notifications).getNotification(1234));
        app.sendBroadcast(new Intent(fired));
        MainLooper.pump(100);
        Notification reminder = shadowOf(notifications).getNotification(1234);
        assertNotNull(reminder);

        int percent = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getInt("NOTIFICATION_FREE_RAM", -1);
        assertTrue(percent >= 10 && percent <= 98);
        reminder.contentIntent.send();
        Intent tap = started(app, YoloMainActivity.class);
        assertNotNull(tap);
        controller.newIntent(tap);
        TextView status = booster.findViewById(R.id.booster_status_text);
        waitFor(() -> status.getText().toString().contains(percent + "%"), 10000);
    }

    /** The floating menu's item of type 2 ("boost up"). */
    private static View boostItem(View view) {
        if (view.getTag() instanceof ExpandableMenuAction.MenuActionItem
                && ((ExpandableMenuAction.MenuActionItem) view.getTag()).getType() == 2) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = boostItem(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity started with this class, skipping others (the permission request's). */
    private static Intent started(Application app, Class<?> activity) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** The status text shows a result once the boost has run (it shows the boosting message before). */
    private static boolean finished(TextView status) {
        return status.length() > 0 && !status.getText().toString().equals(text(R.string.booster_boosting_message));
    }

    private static String text(int id) {
        return android.text.Html.fromHtml(RuntimeEnvironment.getApplication().getString(id)).toString();
    }
}
