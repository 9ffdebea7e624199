/*
 * Process-wide application object that builds the app's shared services once in onCreate and hands
 * them out through getters, so other code reaches them through getInstance or a Context. Startup
 * replaces the default Typeface by reflection, then sets up preferences, crash reporting, leak
 * watching, the database session, tab and settings stores, ad and site blocking controllers, block
 * statistics, the Parse installation and the feed provider, in that order. The instance getters
 * return null until onCreate has run, except getRemoteConfigManager, which builds its manager on
 * first call.
 */
package net.telrero.browsermini.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;

import net.telrero.browsermini.controllerv2.FireBaseRemoteConfigManager;
import net.telrero.browsermini.controllerv2.blocking.AdsController;
import net.telrero.browsermini.controllerv2.blocking.BlockingSiteController;
import net.telrero.browsermini.controllerv2.feed.FeedDataProvider;
import net.telrero.browsermini.database.daomaster.DaoMaster;
import net.telrero.browsermini.database.daomaster.DaoSession;
import net.telrero.browsermini.database.daomaster.UpgradableDb;
import net.telrero.browsermini.preferences.SettingsPreferences;
import net.telrero.browsermini.object.BlockStats;
import net.telrero.browsermini.view.yoloweb.SettingBroadcaster;
import net.telrero.browsermini.view.yoloweb.PreferenceStore;

public class BrowserApplication extends MultiDexApplication {

    /**
     * Leak watcher returned by LeakCanary.install, handed out through the static getBus.
     */
    private RefWatcher bus;

    public final BlockStats getAppData() {
        return appData;
    }

    public static BrowserApplication getInstance() {
        return instance;
    }

    /**
     * Set at the start of onCreate and null before then, so getInstance is usable only once the
     * application has been created.
     */
    private static BrowserApplication instance;

    /**
     * Holds the base context from attachBaseContext first, then the application context once
     * onCreate runs.
     */
    private static Context appContext;

    private PreferenceStore tabManager;

    private SettingBroadcaster webViewManager;

    private AdsController adsController;

    private BlockingSiteController blockingSiteController;

    private FireBaseRemoteConfigManager remoteConfigManager;

    private BlockStats appData;

    /**
     * Goes through getApplicationContext, so any Context from this app works; the cast fails if
     * the application object is of another class.
     */
    public static RefWatcher getBus(Context context){
        return (((BrowserApplication) context.getApplicationContext()).bus);
    }

    private FeedDataProvider feedDataProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        //set self instance
        instance = this;

        //replace the default typeface with the app font
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light-bold.ttf");

        // Overwrites the static Typeface.DEFAULT field so text drawn with the default face uses
        // the bundled font; if the field is missing or cannot be written, the error is only
        // printed and the system font stays.
        try {
            Field staticField = Typeface.class.getDeclaredField("DEFAULT");
            staticField.setAccessible(true);
            staticField.set(null, font);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        SettingsPreferences.init(this);
        //init third-party SDK
        Fabric.with(this, new Crashlytics());

        //set app context
        appContext = getApplicationContext();

        //init leak watcher
        bus = LeakCanary.install(this);
        //get db and init dao session
        SQLiteDatabase db = new UpgradableDb(this, this.getPackageName(), null).getWritableDatabase();
        // The database file is named after the package name; UpgradableDb opens it writable and
        // DaoMaster wraps it to create the single session returned by getDaoSession.
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        //init tab manager
        tabManager = new PreferenceStore();

        webViewManager = new SettingBroadcaster();

        //init ads controller
        adsController = new AdsController(this);

        //init block site controller
        blockingSiteController = new BlockingSiteController(this);

        appData = new BlockStats();

        // Parse must be initialized before the installation is fetched; the background save then
        // runs DeviceTokenCallback, which stores and uploads the device token.
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);
        ParseInstallation.getCurrentInstallation().saveInBackground(new DeviceTokenCallback(this));
        //init feed data provider
        feedDataProvider = new FeedDataProvider(this);
    }

    public final FeedDataProvider getFeedDataProvider() {
        return feedDataProvider;
    }

    public final FireBaseRemoteConfigManager getRemoteConfigManager() {
        // Created on the first call, and the same instance is returned on every later call.
        if (remoteConfigManager == null) {
            remoteConfigManager = new FireBaseRemoteConfigManager("brwmini");
        }
        return remoteConfigManager;
    }

    private DaoSession daoSession;

    public final DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so getAppContext already returns a context during early startup;
        // onCreate later replaces it with the application context.
        appContext = base;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public final PreferenceStore getTabManager() {
        return tabManager;
    }

    public final SettingBroadcaster getWebViewManager() {
        return webViewManager;
    }

    public final AdsController getAdsController() {
        return adsController;
    }

    public final BlockingSiteController getBlockingSiteController() {
        return blockingSiteController;
    }
}
