/*
 * Runs the main browser screen. It builds the tab, search, menu and home-page views, restores
 * saved tabs, and then serves as the TabHost and WebViewCallback that TabManager and each
 * TabEntity report back to. Page events arrive through onPageStarted, onProgressChanged,
 * onReceivedTitle and onPageFinished, and each is applied only when the reporting tab is
 * currentTab. setCurrentTab swaps currentTab and binds it into webViewHolder. The activity also
 * answers WebView chrome requests: file choosing, HTTP auth, SSL warnings, geolocation, new
 * windows, downloads and fullscreen video. Fullscreen state lives in customView,
 * fullscreenContainer and videoView until onHideCustomView clears it.
 */
package net.telrero.browsermini.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bartoszlipinski.flippablestackview.FlippableStateStackView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.bribeza.ui.dragrecycleview.DragLayer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.ads.FlavorInit;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.behavior.CustomAppbarLayout;
import net.telrero.browsermini.campaign.CampaignConfig;
import net.telrero.browsermini.controllerv2.BitmapCacheProvider;
import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;
import net.telrero.browsermini.controllerv2.FireBaseRemoteConfigManager;
import net.telrero.browsermini.controllerv2.HitTestResultManager;
import net.telrero.browsermini.controllerv2.SchemaManager;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.controllerv2.TabManager;
import net.telrero.browsermini.controllerv2.Threat;
import net.telrero.browsermini.database.daomaster.BookMark;
import net.telrero.browsermini.database.daomaster.BookMarkDao;
import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.dialog.FlaggedAlertDialog;
import net.telrero.browsermini.menu.MainMenuController;
import net.telrero.browsermini.network.ApiClient;
import net.telrero.browsermini.network.DataEnvelope;
import net.telrero.browsermini.network.YoloHttpInterface;
import net.telrero.browsermini.object.BlockStats;
import net.telrero.browsermini.preferences.PermissionManager;
import net.telrero.browsermini.util.CampaignThread;
import net.telrero.browsermini.util.ClipboardUtils;
import net.telrero.browsermini.util.CollectionUtils;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.HighlightUtil;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.ArchivementView;
import net.telrero.browsermini.view.CirclePageIndicator;
import net.telrero.browsermini.view.FloatingActionMenu;
import net.telrero.browsermini.view.FloatingAdsView;
import net.telrero.browsermini.view.FullScreenContainer;
import net.telrero.browsermini.view.FullScreenControlView;
import net.telrero.browsermini.view.LoadingDialog;
import net.telrero.browsermini.view.TextLink;
import net.telrero.browsermini.view.WebViewHolder;
import net.telrero.browsermini.view.YoloCoordinateLayout;
import net.telrero.browsermini.view.expandable.MenuActionView;
import net.telrero.browsermini.view.homepage.HomePageContainer;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;
import net.telrero.browsermini.view.menu.MenuControllerView;
import net.telrero.browsermini.view.search.SearchFrame;
import net.telrero.browsermini.view.search.SearchProviderContainer;
import net.telrero.browsermini.view.tabmanager.TabManagerView;
import net.telrero.browsermini.view.yolowebv2.WebViewCallback;
import net.telrero.common.config.AppConfig;
import net.telrero.common.config.ChannelManager;
import net.telrero.tracking.TrackingManager;

public class YoloBrowserV2Activity extends UpdatableActivity implements TabHost, CampaignThread.CampaignListener, WebViewCallback {

    /**
     * Permissions requested before a page's geolocation prompt is answered. Only fine location is
     * asked for.
     */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private MenuControllerView menuController;
    /**
     * Read once at class load. onHideCustomView and onActivityResult branch on it.
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * One shared match-parent params object, used both for the fullscreen container in the decor
     * view and for the video view inside that container.
     */
    private static final FrameLayout.LayoutParams fullScreenParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // View references
    private WebViewHolder webViewHolder;
    /**
     * Native home-page layer. showHomePage keeps its visibility opposite to webViewHolder, and
     * onReceivedTitle reads it to decide whether page titles reach the search frame.
     */
    private DragLayer dragLayer;
    /**
     * Application-wide block counters. showAchievement reads them to build its summary.
     */
    private BlockStats adStats;

    // Current tab
    TabEntity currentTab;

    // File upload callbacks
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending WebView file-chooser callback. onShowFileChooser completes any earlier one with null
     * before replacing it, and onActivityResult for request code 1 answers it and clears it.
     */
    private ValueCallback<Uri[]> uploadCallbacks;
    /**
     * Camera capture target with a "file:" prefix, so Uri.parse yields a file URI when the camera
     * returns without a data intent.
     */
    private String cameraPhotoPath;

    // Fullscreen video
    private View customView;
    /**
     * Holds the video view plus the touch-blocker overlay. It is added to the decor view on show
     * and removed on hide.
     */
    private FullScreenContainer fullscreenContainer;
    /**
     * Kept so the fullscreen session can be ended later; onHideCustomView does nothing while this
     * is null.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Decoded lazily by getFavicon and reused after the first call.
     */
    private Bitmap defaultVideoPoster;
    private View loadingView;
    /**
     * Set when the fullscreen content is, or contains as its focused child, a VideoView, so its
     * listeners can be detached on hide.
     */
    private VideoView videoView;

    /**
     * Requested orientation from before fullscreen began; onHideCustomView restores it.
     */
    private int savedOrientation;

    // View references
    private FrameLayout contentFrame;
    private CirclePageIndicator homePageIndicator;
    private RecyclerView suggestionRecycleView;
    private RelativeLayout suggestionFrame;

    /**
     * True between showLoadingDialog and a hide or cancel. While it is true, onCampaign starts no
     * campaign thread.
     */
    boolean loadingDialogShowing;
    private LoadingDialog loadingDialog;
    /**
     * Created on first use by getHitTestResultManager and dropped in onDestroy.
     */
    private HitTestResultManager hitTestResultManager;

    private SearchProviderContainer searchProviderContainer;
    private FloatingAdsView floatingAdsView;
    TextLink textLink;
    private FloatingActionMenu floatingActionMenu;
    private CustomAppbarLayout appBarLayout;
    public SearchFrame searchFrame;
    public MainMenuController toolbarController;
    public TabManager tabManager;
    public HomePageContainer homePageContainer;
    public BitmapCacheProvider bitmapCacheProvider;
    public TabManagerView tabManagerView;
    public View tabControl;
    private BrowserMenuContainer browserMenuContainer;
    /**
     * URI of the fullscreen video when reflection could read it. A null value hides the download
     * button.
     */
    Uri videoUri = null;
    /**
     * True when the tab URL or videoUri passes CommonUtils.isYoutubeUrl. A true value hides the
     * download button.
     */
    boolean isYoutubeVideo = false;

    @Override
    protected final void readArguments(Bundle bundle) {
        super.readArguments(bundle);
    }

    @Override
    protected final void prepareWindow() {
        super.prepareWindow();
    }

    @Override
    protected final void onBeforeLayout() {
        super.onBeforeLayout();

        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "net.telrero.browsermini",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                new StringBuilder().append(Base64.encodeToString(md.digest(), Base64.DEFAULT)).append(" BuildConfig.APPLICATION_ID net.telrero.browsermini");
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }

        // Flavor-specific initialisation, given the application context rather than the activity.
        FlavorInit builder = new FlavorInit();
        builder.init(getApplicationContext());

        // Subscribes this install to a Firebase Cloud Messaging topic, so messages sent to that
        // topic reach it.
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("gplay");

        // Logs a custom Answers event only for devices that report one particular brand, compared
        // case-insensitively.
        if ("Masstel".equalsIgnoreCase(Build.BRAND)) {
            Answers.getInstance().logCustom(new CustomEvent("Masstel Device"));
        }

        // Records the install and first-run tracking events through the shared TrackingManager.
        TrackingManager manager = TrackingManager.getInstance(this);
        manager.getInstallRecorder().record();
        manager.getFirstRunTracker().track();

        // Starts an asynchronous remote-config fetch. Its result is consumed elsewhere.
        FireBaseRemoteConfigManager mRemoteConfigManager = FireBaseRemoteConfigManager.getInstance("brwmini");
        mRemoteConfigManager.fetch();

        // An empty stored country code means no lookup has been saved yet. In that case the geo
        // endpoint is queried asynchronously and GeoCallback receives the answer.
        final String currentCountry = (String) BrowserApplication.getInstance().getTabManager()
                .getStringPreference("countryCode").getValue();

        if (currentCountry.equals("")) {
            final GeoCallback callback = new GeoCallback(this);
            ApiClient.create(YoloHttpInterface.class)
                    .geo()
                    .enqueue(callback);

        }

        // If the running package name is none of the three accepted names, the activity is asked
        // to close. finish() only schedules the close, so the setup below still executes.
        String currentPackage = getPackageName();
        if (!currentPackage.equals("net.telrero.browsermini") &&
                !currentPackage.equals("net.telrero.browsermini.union") &&
                !currentPackage.equals("net.telrero.browsermini.affunion")) {
            finish();
        }

        // Requests remote settings for a fixed package name and version string. GimiSdkCallback
        // handles the response on completion.
        GimiSdkCallback settingCallback = new GimiSdkCallback(this);
        ApiClient.create(YoloHttpInterface.class)
                .settingApiUrl("net.telrero.browsermini", "1.2.8.3")
                .enqueue(settingCallback);

        // Tags analytics with the channel and sub-channel ids from ChannelManager, so Firebase
        // events can be grouped by distribution channel.
        AppConfig deviceInfo = ChannelManager.getInstance(getApplication()).getDeviceInfo();
        FirebaseAnalytics.getInstance(getApplication()).setUserProperty("channel_id", deviceInfo.channelId);
        FirebaseAnalytics.getInstance(getApplication()).setUserProperty("sub_channel_id", deviceInfo.subChannelId);
    }

    @Override
    protected final void showContent() {
        super.showContent();

        // When the stored "firtRun" flag is false, the intro is shown. Otherwise popup 0 is tried
        // first, and popup 1 is tried only if showPopup(0) returned false.
        if (!(Boolean) BrowserApplication.getInstance().getTabManager().getBooleanPreference("firtRun").getValue()) {
            Logger.log("openIntroScreen");
            HighlightUtil.showIntro(this);
        } else if (!uiManager.showPopup(0)) {
            uiManager.showPopup(1);
        }
    }

    /**
     * Returns currentTab, which stays null until setCurrentTab has run once.
     */
    public final TabEntity tryFinishInit() {
        return currentTab;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.yolo_main_version_two;
    }

    @Override
    protected final void bindContent(View view) {
        super.bindContent(view);

        // Created first because TabManager takes it in its constructor and because it later gets
        // the root layout as its capture view.
        bitmapCacheProvider = new BitmapCacheProvider();
        toolbarController = new MainMenuController(this);
        tabManager = new TabManager(this, bitmapCacheProvider);
        adStats = BrowserApplication.getInstance().getAppData();

        textLink = (TextLink) view.findViewById(R.id.textLink);
        // The text-link bar and the floating menu start in the current orientation;
        // onConfigurationChanged reapplies both on rotation.
        textLink.setMode(getResources().getConfiguration().orientation);
        appBarLayout = (CustomAppbarLayout) view.findViewById(R.id.appBarLayout);
        floatingActionMenu = (FloatingActionMenu) view.findViewById(R.id.floatingActionMenu);
        floatingActionMenu.applyConfiguration(getResources().getConfiguration());

        suggestionFrame = (RelativeLayout) view.findViewById(R.id.searchSuggestionFrame);
        searchProviderContainer = (SearchProviderContainer) view.findViewById(R.id.searchProviderContainer);
        suggestionRecycleView = (RecyclerView) view.findViewById(R.id.suggestionRecycleView);

        suggestionRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        browserMenuContainer = (BrowserMenuContainer) view.findViewById(R.id.browserMenuContainer);
        tabManagerView = (TabManagerView) view.findViewById(R.id.tabManagerGroupView);
        menuController = (MenuControllerView) view.findViewById(R.id.menuControllerView);
        searchFrame = (SearchFrame) view.findViewById(R.id.searchFrame);

        dragLayer = (DragLayer) view.findViewById(R.id.dragLayer);
        webViewHolder = (WebViewHolder) view.findViewById(R.id.webViewHolder);
        homePageContainer = (HomePageContainer) view.findViewById(R.id.homePageContainer);
        contentFrame = (FrameLayout) view.findViewById(R.id.contentFrame);
        tabControl = (View) view.findViewById(R.id.tabControl);
        homePageIndicator = (CirclePageIndicator) view.findViewById(R.id.homePageIndicator);
        floatingAdsView = (FloatingAdsView) view.findViewById(R.id.floatingAdsView);

        // The search frame and the home page get this activity as their TabHost, so their actions
        // come back through loadUrl, newTab and the other host methods.
        searchFrame.attachTabHost(this);
        homePageContainer.setTabHost(this);
        // The root layout is both the capture source for tab thumbnails and the layout that
        // showDoneButton hides or shows.
        coordinateLayout = (YoloCoordinateLayout) view.findViewById(R.id.mainLayout);
        bitmapCacheProvider.setCaptureView(coordinateLayout);

        // The toolbar controller drives the menu view and the menu container, and the container
        // reads its items back from the controller.
        toolbarController.attachMenuController(menuController);
        toolbarController.attachMenuContainer(browserMenuContainer);

        browserMenuContainer.setMenuSource(toolbarController);
        tabManager.setTabManagerView(tabManagerView);

        // Listeners receive this activity so they can call back into it.
        view.findViewById(R.id.doneButton).setOnClickListener(new WebstoreClickListener(this));
        suggestionRecycleView.setOnClickListener(new PendingActionClickListener(this));
        suggestionRecycleView.setOnTouchListener(new PendingActionTouchListener(this));

        ImageView togggleState = (ImageView) view.findViewById(R.id.igconito);
        ImageView newTab = (ImageView) view.findViewById(R.id.add);
        ImageView backButton = (ImageView) view.findViewById(R.id.back);

        backButton.setOnClickListener(new TabManagerClickListener(this));
        newTab.setOnClickListener(new AddTabClickListener(this));
        togggleState.setOnClickListener(new IncognitoClickListener(this));

        // Tabs are restored before a current tab is chosen. The last restored tab becomes current;
        // for example, three restored tabs select index 2.
        tabManager.restoreTabs();
        tabManager.setCurrentTab(tabManager.getTabInfos().size() - 1);
        tabManagerView.initFlipHelper(this);
        // Adapters are attached after restoreTabs, so both stacks show the restored tabs.
        tabManagerView.setAdapters(tabManager.getNormalAdapter(), tabManager.getIncognitoAdapter());
        tabManagerView.setStackListener(new StackViewListener(this));
        // The feed provider returns whatever text-link data it already holds, possibly null, and
        // may sync in the background through TextLinksCallback. The bar is made visible here only
        // when that data is non-empty.
        final DataEnvelope textLinkDataEnvelop = (DataEnvelope) BrowserApplication
                .getInstance().getFeedDataProvider()
                .getAndSyncIfNeed("TEXTLINK", new TextLinksCallback(this));

        if (textLinkDataEnvelop != null && !CollectionUtils.isEmpty(textLinkDataEnvelop.getData())) {
            textLink.setVisibility(View.VISIBLE);
            textLink.setLinks(textLinkDataEnvelop.getData());
        }

        // The launching intent is handled last, after a current tab exists, so a URL it carries
        // loads into that tab.
        Intent intent = getIntent();
        Logger.log(getIntent());
        if (intent != null) {
            handleIntent(intent);
        }
    }

    @Override
    protected final void onDeepLink(String deepLink) {
        super.onDeepLink(deepLink);
        // Goes through loadUrl, so the deep link is dropped when no tab is current.
        loadUrl(deepLink);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each view is null-checked because these fields stay null until bindContent has run.
        if (textLink != null) {
            textLink.setMode(newConfig.orientation);
        }
        if (floatingActionMenu != null) {
            floatingActionMenu.applyConfiguration(newConfig);
        }
        if (tabManagerView != null) {
            tabManagerView.onConfigChange();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are consumed by the first handler that applies: an expanded tab stack
        // collapses, then the floating menu, the search-provider panel, the search frame, and the
        // tab's own history get their turn.
        if (tabManagerView != null && tabManagerView.getCurrentStack() != null &&
                tabManagerView.getCurrentStack().getState() !=
                        FlippableStateStackView.State.COLLAPSED) {
            tabManagerView.getCurrentStack().collapse();
        } else if (floatingActionMenu != null && floatingActionMenu.collapseIfExpanded()) {
            // the floating menu consumed the back press
        } else if (searchProviderContainer != null && searchProviderContainer.getVisibility() == View.VISIBLE) {
            searchProviderContainer.hide();
        } else if (searchFrame != null && searchFrame.goBackIfSearch()) {
            // the search frame consumed the back press
        } else if (currentTab != null && currentTab.goBack()) {
            // the current tab navigated back
        } else {
            // With nothing else to undo, leaving home-page edit mode consumes the press. Only
            // otherwise does default handling close the activity.
            boolean dragLayerdHandle = false;

            if (homePageContainer != null) {
                HomePageContainer homePage = homePageContainer;

                if (homePage.getHomePage() != null && homePage.getHomePage().isEditMode()) {
                    homePage.getHomePage().setEditMode(false);
                    dragLayerdHandle = true;
                }

                if (dragLayerdHandle) {
                    return;
                }

            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears listeners held by the application-level web view manager.
        BrowserApplication.getInstance().getWebViewManager().clearListeners();
        if (uiManager != null) {
            uiManager.cancelAll();
        }

        if (tabManager != null) {
            // Tabs are destroyed after uiManager has cancelled its pending work.
            tabManager.destroy();
        }

        if (hitTestResultManager != null) {
            hitTestResultManager = null;
        }

        // Clears the DAO session's cached entities.
        BrowserApplication.getInstance().getDaoSession().clear();
    }

    @Override
    public void showHomePage(boolean show, int from) {
        Logger.log("show " + show + " currentPage " + from);

        // The home layer and the web view holder swap visibility. The page indicator appears only
        // with the home layer.
        if (show) {
            dragLayer.setVisibility(View.VISIBLE);
            webViewHolder.setVisibility(View.INVISIBLE);
            homePageIndicator.setVisibility(View.VISIBLE);
            if (homePageContainer != null) {
                // from -2 (from setCurrentTab) and from 1 (from onPageStarted) keep the indicator
                // page; from -1 moves it to page 1.
                if (from != -2) {
                    if (from == -1) {
                        Logger.log("currentpage " + from);
                        homePageIndicator.setCurrentItem(1);
                    }
                }

                homePageContainer.onShow();
                // The text link plays only while home page 1 is shown.
                setTextLinkVisible(homePageContainer.getCurrentPage() == 1);

                floatingActionMenu.setState(FloatingActionMenu.State.DEACTIVE, true);
            }

            if (currentTab != null) {
                // The current tab is paused while the native home page covers it, and resumed in
                // the other branch.
                currentTab.pause();
            }

            floatingAdsView.refresh();
        } else {
            dragLayer.setVisibility(View.INVISIBLE);
            webViewHolder.setVisibility(View.VISIBLE);
            homePageIndicator.setVisibility(View.INVISIBLE);
            if (currentTab != null) {
                currentTab.resumeWebView();
            }

            setTextLinkVisible(false);
            // The second argument is true only when the app bar is fully collapsed. For example,
            // height 168 with offset -168 gives true, and offset -40 gives false.
            floatingActionMenu.setState(FloatingActionMenu.State.ACTIVE, appBarLayout.getVerticalOffset() == -appBarLayout.getHeight());
        }
    }

    @Override
    public void bindMenuIndicator(ViewPager pager) {
        homePageIndicator.setViewPager(pager);
        // Starts on page 1, the same page showHomePage(-1) returns to.
        homePageIndicator.setCurrentItem(1);
    }

    @Override
    public RecyclerView getSuggestionRecycleView() {
        return suggestionRecycleView;
    }

    @Override
    public void showSuggestion(boolean show) {
        suggestionFrame.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean isIncognito() {
        // Returns false when no tab is current.
        return currentTab != null ? currentTab.isIncognito() : false;
    }

    @Override
    public void switchIncognitoMode() {
        // Stack 0 holds normal tabs and stack 1 holds incognito tabs, matching the adapters used
        // in newTab.
        if (currentTab != null) {
            openTabManager(true);
            if (currentTab.isIncognito()) {
                tabManagerView.selectTab(0, true);
            } else {
                // Creates an incognito home tab when none exists, so stack 1 is not empty when
                // selected; its adapter is then notified.
                if (tabManager.getIncognitoTabEntities().size() == 0) {
                    tabManager.addTab("yolo:home", true, null, true);
                    tabManagerView.getIncognitoStack().getStackAdapter().notifyDataSetChanged();
                }
                tabManagerView.selectTab(1, true);
            }
        }
    }

    @Override
    public void showDoneButton(boolean show) {
        // A true argument sets the root layout to HIDDEN, and a false argument sets it to SHOWN.
        if (show) {
            coordinateLayout.setState(YoloCoordinateLayout.LayoutState.HIDDEN);
        } else {
            coordinateLayout.setState(YoloCoordinateLayout.LayoutState.SHOWN);
        }
    }

    @Override
    public void onCampaign(String url) {
        // Passes the campaign URL, the system "http.agent" user agent and this listener to a new
        // CampaignThread.
        if (!loadingDialogShowing) {
            new CampaignThread<>(url, System.getProperty("http.agent"), this).start();
        }
    }

    @Override
    public void showUnSafeLinkWarning(String uri, boolean isPrePage, String message, Threat threat) {
        webViewHolder.showWarning(isPrePage, uri, message, threat);
    }

    @Override
    public void displayError(int errorCode, boolean isPrePage) {
        webViewHolder.showNetworkError(errorCode, isPrePage);
    }

    @Override
    public void setCurrentTab(TabEntity tabInfo) {
        toolbarController.updateIncognitoTab(tabInfo.isIncognito());

        // Tabs are compared by identity. Re-selecting the current tab only refreshes the toolbar's
        // incognito state.
        boolean forceSearch = (currentTab == null || currentTab != tabInfo);
        if (forceSearch) {
            currentTab = tabInfo;
            webViewHolder.setWebView(tabInfo);
            // A tab on "yolo:home" gets the native home page; any other URL shows its web view.
            // Both pass -2, so the indicator page is left alone.
            if ("yolo:home".equals(tabInfo.getUrl())) {
                showHomePage(true, -2);
            } else {
                showHomePage(false, -2);
            }
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void openSearchEngineChooser() {
        searchProviderContainer.show();
        Logger.log("");
    }

    @Override
    public void loadUrl(String url) {
        if (currentTab != null) {
            // SchemaManager.overrideQuery rewrites the input before it is loaded. Nothing happens
            // without a current tab.
            currentTab.loadUrl(SchemaManager.overrideQuery(url));
        }
    }

    @Override
    public void refresh() {
        if (currentTab != null) {
            currentTab.refresh();
        }
    }

    @Override
    public void cancelLoadWeb() {
        if (currentTab != null) {
            currentTab.stopLoading();
        }
    }

    @Override
    public void showAchievement() {
        Resources res = getContext().getResources();
        float cookiesBlocked = adStats.cookiesBlocked.get();
        float popupsBlocked = adStats.popupsBlocked.get();
        // The shown percentage is cookiesBlocked / popupsBlocked × 100 × campaignRatio. With ratio
        // 1, 30 and 60 give 50. Any result above 90 is replaced by a random value from 50 up to
        // 80.
        float percent = cookiesBlocked / (popupsBlocked) * 100 * CampaignConfig.campaignRatio;
        if (percent > 90) {
            percent = 50 + (new Random().nextFloat() * 30);
        }
        // The HTML puts the three figures in coloured bold text. "%.0f" rounds the percentage to a
        // whole number, so 63.7 shows as 64.
        Spanned spanned =
                Html.fromHtml(res.getString(R.string.total_adblocked)
                        + " <strong><font color='#f46d01'>"
                        + Long.toString(adStats.cookiesBlocked.get())
                        + "</font></strong><br>"
                        + res.getString(R.string.total_malicious_site_blocked)
                        + " <strong><font color='#cc352e'>"

                        + Long.toString(adStats.malwareBlocked.get())
                        + "</font></strong><br>"
                        + res.getString(R.string.total_data_usage_saved)
                        + " <strong><font color='#00a8ff'>"
                        + String.format("%.0f", percent)
                        + "%</font></strong>");
        // Shows the dialog only while the activity is not finishing. The dialog is built first so
        // the logo's click listener can be given a reference to it.
        if (!isFinishing()) {
            FlaggedAlertDialog.FlagBuilder flagBuilder = new FlaggedAlertDialog.FlagBuilder(this);
            flagBuilder.resetFlags().a(getContext().getString(R.string.yolo_achievement_title))
                    .a(getString(R.string.ok), cn.pedant.SweetAlert.e.b_2.a, new DialogDismissListener(this));
            FlaggedAlertDialog dialog = flagBuilder.build();
            ArchivementView view = (ArchivementView) LayoutInflater.from(this)
                    .inflate(R.layout.archivement_view, null, false);
            CyradarClickListener listener = new CyradarClickListener(this, dialog);
            view.findViewById(R.id.cyradarLogo)
                    .setOnClickListener(listener);
            view.setMessage(spanned);
            dialog.setCustomView(view);
            dialog.show();
        }
    }

    @Override
    public void openHistory() {
        HistoryActivity.launch(getContext(), 0);
    }

    @Override
    public void addBookmarks() {
        boolean result = false;
        if (currentTab != null) {
            String url = currentTab.getUrl();
            String title = currentTab.getTitle();
            if (!url.startsWith("file://")) {
                // Bookmarks are matched on the exact URL. An existing match has its visit time
                // refreshed and its view count raised by one; otherwise a new bookmark starts with
                // a count of 1.
                List<BookMark> bookMarks =
                        BrowserApplication.getInstance().getDaoSession().getBookMarkDao().queryBuilder()
                                .where(BookMarkDao.Properties.Url.eq(url))
                                .list();

                if (bookMarks != null && bookMarks.size() > 0) {
                    BookMark oldBookMark = bookMarks.get(0);
                    oldBookMark.setVisitedTime(new Date());
                    oldBookMark.setViewCount(oldBookMark.getViewCount() + 1);
                    BrowserApplication.getInstance().getDaoSession().getBookMarkDao().update(oldBookMark);
                } else {
                    BookMark bookMark = new BookMark();
                    bookMark.setUrl(url);
                    bookMark.setLabel(title);
                    bookMark.setViewCount(1);
                    bookMark.setVisitedTime(new Date());
                    BrowserApplication.getInstance().getDaoSession().getBookMarkDao().insert(bookMark);
                }

                result = true;
            }

            if (result) {
                CommonUtils.showToast(getContext(), getContext().getResources().getString(R.string.bookmark_added));
                // Marks the main floating action as selected, the same indicator that
                // onPageFinished sets from the bookmark count.
                MenuActionView actionView = floatingActionMenu.getMainChild();
                if (actionView != null) {
                    actionView.setSelected(true);
                }
            } else {
                CommonUtils.showToast(getContext(), getContext().getString(R.string.bookmark_added_false));
            }
        }
    }


    @Override
    public void openBookmarks() {
        HistoryActivity.launch(getContext(), 1);
    }

    @Override
    public boolean newTab(boolean setCurrent) {
        // Opens a home tab with a null message and true for the last argument.
        return newTab("yolo:home", setCurrent, null, true);
    }

    @Override
    public boolean newTab(String url, boolean setCurrent, boolean alwaysClosable) {
        // Forwards a null message and true for the last argument, so no tab-added toast appears
        // from this path.
        return newTab(url, setCurrent, null, true);
    }

    @Override
    public boolean newTab(String url, boolean setCurrent, Message message, boolean alwaysClosable) {
        Logger.log(message);
        // The toast appears only when the last argument is false and addTab succeeded.
        boolean result = tabManager.addTab(url, setCurrent, message, alwaysClosable);
        if (!alwaysClosable && result) {
            CommonUtils.showToast(this, getResources().getString(R.string.tab_added));
        }

        // In this method, a true setCurrent is paired with the incognito adapter and stack 1, and
        // false with the normal adapter and stack 0. If that stack is already showing, it is
        // refreshed and scrolled to currentTab; otherwise it is selected.
        if (setCurrent) {
            int init = tabManagerView.getCurrentTabPos();
            if (init == 1) {
                tabManager.getIncognitoAdapter().notifyDataSetChanged();
                tabManagerView.getCurrentStack().scrollToTab(tabManager.getIncognitoTabEntities().indexOf(currentTab));
            } else {
                tabManagerView.selectTab(1, true);
            }

        } else {
            int init = tabManagerView.getCurrentTabPos();
            if (init == 0) {
                tabManager.getNormalAdapter().notifyDataSetChanged();
                tabManagerView.getCurrentStack().scrollToTab(tabManager.getTabInfos().indexOf(currentTab));
            } else {
                tabManagerView.selectTab(0, true);
            }
        }

        return result;
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void openYoloFamily() {
        // Opens a store page in the current tab and logs an Answers event.
        loadUrl("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
        Answers.getInstance().logCustom(new CustomEvent("Open App Family"));
    }

    @Override
    public void goBack() {
        // Dereferences currentTab directly, so a tab must exist before this is called; goForward
        // has the same requirement.
        currentTab.goBack();
    }

    @Override
    public void goForward() {
        currentTab.goForward();
    }

    @Override
    public void openTabManager(boolean forceSearch) {
        tabManagerView.openTabManager(forceSearch);
    }

    @Override
    public void toggleTheme() {

    }

    @Override
    public void share() {
        if (currentTab != null) {
            String url = currentTab.getUrl();
            String text = currentTab.getTitle();
            String deepLink = String.format("https://YOUR_APP_CODE.app.goo.gl/?link=%1$s&apn=%2$s", Uri.encode(url), "net.telrero.browsermini");
            Logger.log("url " + deepLink);
            CommonUtils.shareText(this, deepLink,
                    text,
                    getString(R.string.invite_message) + "\n" + deepLink);
        }
    }

    @Override
    public DragLayer getNativeHomePage() {
        return dragLayer;
    }

    @Override
    public void onPageClick(View view, int position) {
        // Clicks are ignored while the tab manager is animating.
        if (!tabManagerView.isAnimating()) {
            tabManagerView.openTabManagerAt(position);
        }
    }

    @Override
    public void updateTabCount(int tabCount) {
        Logger.log("tabcount " + tabCount);
        menuController.setTabCount(String.valueOf(tabCount));
    }

    @Override
    public String getHomePageTitle() {
        return getString(R.string.homepage);
    }

    @Override
    public void setAppTheme(int id) {
        // Sets the theme on themeController, then reapplies it to the current views.
        themeController.setTheme(id);
        applyTheme();
    }

    @Override
    public final void onProgressChanged(TabEntity tab, int progress) {
        if (tab == currentTab) {
            // Progress is scaled by 1.15 and truncated. For example, 60 becomes 69, 87 becomes
            // 100, and 100 becomes 115.
            searchFrame.setProgress((int) (progress * 1.15));
        }
    }

    @Override
    public final void onPageFinished(TabEntity tabInfo, String url) {
        if (tabInfo == currentTab) {
            searchFrame.loadUrl(tabInfo.getUrl(), tabInfo.getTitle());
            updateNavigationButtons();
            // The done button is shown only when the finished URL contains the fixed web-store
            // address.
            if (url.contains("http://api.browser.example/common/webstore/store")) {
                showDoneButton(true);
            } else {
                showDoneButton(false);
            }

            floatingAdsView.tick();
            MenuActionView actionView = floatingActionMenu.getMainChild();
            if (actionView != null) {
                // Counts bookmark rows whose URL equals the finished URL; a count above zero marks
                // the main action as selected.
                long bookMark =
                        BrowserApplication.getInstance()
                                .getDaoSession()
                                .getBookMarkDao()
                                .queryBuilder()
                                .where(BookMarkDao.Properties.Url.eq(url))
                                .count();

                Logger.log("bookMark " + bookMark);
                actionView.setSelected(bookMark > 0 ? true : false);
            }
        }
    }

    @Override
    public final void onPageStarted(TabEntity tabInfo) {

        if (tabInfo == currentTab) {
            // Tabs on "yolo:home" show the native home page; any other URL shows the web view.
            if (tabInfo.getUrl().equals("yolo:home")) {
                showHomePage(true, 1);
            } else {
                showHomePage(false, 1);
            }

            searchFrame.navigateTo(tabInfo.getUrl());
            scrollNestedToTop(currentTab.getWebView());
            updateNavigationButtons();
            /*
             * We are starting a new page, reset page stats
             */
            BlockStats appData = BrowserApplication.getInstance().getAppData();
            // Only the per-page counters are reset. The cookie, popup and malware totals that
            // showAchievement reads carry over from page to page.
            appData.trackersBlocked.set(0L);
            appData.redirectsBlocked.set(0L);
            appData.phishingBlocked.set(0L);
        }
    }

    /**
     * Expands the app bar to full height when its layout params carry a behavior, so each new page
     * starts with the toolbar visible.
     */
    public void scrollNestedToTop(View webView) {
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) contentView.findViewById(R.id.appBarLayout).getLayoutParams();  // the app bar's layout params
        AppBarLayout.Behavior appBarLayoutBehaviour = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (appBarLayoutBehaviour != null) {
            AppBarLayout appBar = (AppBarLayout) contentView.findViewById(R.id.appBarLayout);
            appBar.setExpanded(true);

        }
    }

    @Override
    public final void onReceivedTitle(TabEntity tab, String title) {
        if (tab == currentTab) {
            // Titles are ignored while the native home layer is visible.
            if (dragLayer.getVisibility() != View.VISIBLE) {
                searchFrame.setTitle(title);
            }
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Asks for the fine-location runtime permission. GeolocationPrompt receives the page
        // origin and the WebView callback to answer.
        PermissionManager.getInstance()
                .requestPermissions(getContext(), locationPermissions, new GeolocationPrompt(this, origin, callback));
    }

    // opens the window requested through resultMessage in a new tab
    @Override
    public final void onCreateWindow(Message resultMessage) {
        // Ignored when there is no message to deliver or no tab to open from.
        if (resultMessage == null || currentTab == null) {
            return;
        }

        // Passes the opener's incognito flag as the second argument, so newTab routes the window
        // to the same kind of stack as its opener.
        newTab("yolo:home", currentTab.isIncognito(), resultMessage, true);
    }

    @Override
    public final void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // Any earlier pending request is completed with null, so WebView does not wait on it,
        // before the new callback replaces it.
        if (uploadCallbacks != null) {
            uploadCallbacks.onReceiveValue(null);
        }

        uploadCallbacks = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera option is offered only if some app can handle image capture and a temporary
        // file could be created.
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // The file name is "JPEG_" plus a timestamp plus "_"; createTempFile adds unique
                // digits and ".jpg" in the public Pictures directory.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "JPEG_" + timeStamp + "_";
                File storageDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
                photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                // Without a target file, the camera option is dropped from the chooser.
                takePictureIntent = null;
            }
        }

        // The main picker opens image content; the camera intent, when present, appears as an
        // extra choice in the same chooser.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // Request code 1 is the code onActivityResult uses to route the result back to the upload
        // callbacks.
        getContext().startActivityForResult(chooserIntent, 1);
    }

    @Override
    public final void onReceivedHttpAuthRequest(final HttpAuthHandler handler) {
        final Context context = this;
        // Builds a two-field sign-in dialog in code. The password field is masked by
        // PasswordTransformationMethod.
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
        final EditText user = new EditText(context);
        final EditText password = new EditText(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(user);
        layout.addView(password);

        user.setHint(getString(R.string.hint_username));
        user.setSingleLine();

        password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setSingleLine();
        password.setTransformationMethod(new PasswordTransformationMethod());
        password.setHint(getString(R.string.hint_password));

        dialog.setTitle(getString(R.string.title_sign_in));
        dialog.setView(layout);

        // Not cancelable, so the request is resolved only through one of the two buttons, whose
        // listeners hold the handler.
        dialog.setCancelable(false).setPositiveButton(getString(R.string.title_sign_in), new HttpAuthProceedListener(this, user, password, handler))
                .setNegativeButton(getString(R.string.cancel), new HttpAuthCancelListener(this, handler));
        dialog.create().show();
    }

    @Override
    public final void onReceivedSslError(final SslErrorHandler handler, SslError error) {
        // Each SSL problem flag on the error adds one localized message. For example, an expired
        // and untrusted certificate yields two lines.
        List<Integer> messages = new ArrayList<>();
        if (error.hasError(SslError.SSL_DATE_INVALID)) {
            messages.add(R.string.message_certificate_date_invalid);
        }

        if (error.hasError(SslError.SSL_EXPIRED)) {
            messages.add(R.string.message_certificate_expired);
        }

        if (error.hasError(SslError.SSL_IDMISMATCH)) {
            messages.add(R.string.message_certificate_domain_mismatch);
        }

        if (error.hasError(SslError.SSL_NOTYETVALID)) {
            messages.add(R.string.message_certificate_not_yet_valid);
        }

        if (error.hasError(SslError.SSL_UNTRUSTED)) {
            messages.add(R.string.message_certificate_untrusted);
        }

        if (error.hasError(SslError.SSL_INVALID)) {
            messages.add(R.string.message_certificate_invalid);
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int msg : messages) {
            stringBuilder.append(getString(msg)).append('\n');
        }

        // The joined lines are substituted into the insecure-connection template.
        String message = getString(R.string.message_insecure_connection, stringBuilder.toString());
        // Nothing is shown once the activity is finishing. Otherwise the cancel and proceed
        // listeners each hold the handler and answer it.
        if (!isFinishing()) {
            new cn.pedant.SweetAlert.SweetAlertDialog(this, 3)
                    .setTitleText(getString(R.string.title_warning))
                    .setContentText(message)
                    .setCancelText(getString(R.string.no))
                    .setConfirmText(getString(R.string.yes))
                    .showCancelButton(true)
                    .setCancelClickListener(new SslCancelListener(this, handler))
                    .setConfirmClickListener(new SslProceedListener(this, handler)).show();
        }
    }

    @Override
    public final synchronized void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        // The current requested orientation is stored and passed on as the first orientation to
        // apply.
        savedOrientation = getRequestedOrientation();
        showCustomViewInternal(view, savedOrientation, callback);
    }

    @Override
    public final void showLoadingDialog() {
        // The flag is set before showing, so onCampaign is blocked even if showing is delayed.
        loadingDialogShowing = true;

        // The dialog is created once and reused; its cancel listener is attached only at creation.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setOnCancelListener(new ClearCookiesCancelListener(this));
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The loading dialog was cancelled: the flag is cleared so that a later campaign can start.
     */
    static void handleDialogCancel(YoloBrowserV2Activity activity) {
        activity.loadingDialogShowing = false;
    }

    @Override
    public final void hideLoadingDialog() {
        // The flag is cleared even when no dialog was ever created.
        loadingDialogShowing = false;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final HitTestResultManager getHitTestResultManager() {
        // Created on first request and kept until onDestroy drops it.
        if (hitTestResultManager == null) {
            hitTestResultManager = new HitTestResultManager(this);
        }
        return hitTestResultManager;
    }

    public final void setTextLinkVisible(boolean visible) {
        // Starts or stops the text-link bar's playback.
        textLink.setPlaying(visible);
    }

    private synchronized void showCustomViewInternal(View view, int newOrientation, WebChromeClient.CustomViewCallback callback) {
        Logger.log("showCustomView");
        // A null view, or a second view while one is already shown, is refused. The callback is
        // told right away that the view is hidden, so WebView leaves its fullscreen state.
        if (view == null || customView != null) {
            if (callback != null) {
                try {
                    callback.onCustomViewHidden();
                } catch (Exception ignored) {

                }
            }

            return;
        }

        // Keeps the screen awake during playback; a SecurityException here is ignored.
        try {
            view.setKeepScreenOn(true);
        } catch (SecurityException e) {
        }

        savedOrientation = getRequestedOrientation();

        customViewCallback = callback;
        customView = view;

        setRequestedOrientation(newOrientation);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // A touch-blocker overlay with a download control is laid over the video. Its listener
        // reports back to this activity.
        FullScreenControlView blockView = (FullScreenControlView) View.inflate(this, R.layout.screen_touch_blocker, null);
        blockView.setListener(new DownloadPromptListener(this));

        fullscreenContainer = new FullScreenContainer(this);
        // Reads currentTab's URL, so a tab must be current when fullscreen starts.
        isYoutubeVideo = CommonUtils.isYoutubeUrl(currentTab.getUrl());
        Logger.log("isyyoutube " + isYoutubeVideo);
        if (view instanceof FrameLayout) {
            videoUri = null;
            // When the focused child is a VideoView, completion and error both end fullscreen. Its
            // private "mUri" field is read through reflection; a failure leaves videoUri null.
            if (((FrameLayout) view).getFocusedChild() instanceof VideoView) {
                videoView = (VideoView) ((FrameLayout) view).getFocusedChild();
                videoView.setOnErrorListener(new VideoFullscreenListener());
                videoView.setOnCompletionListener(new VideoFullscreenListener());
                try {
                    Field field = VideoView.class.getDeclaredField("mUri");
                    field.setAccessible(true);
                    videoUri = (Uri) field.get(videoView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Fallback for another fullscreen view type: the outer instance is read through the
            // inner class's "this$0" field, then "mUri" from its type's superclass. Any exception
            // leaves videoUri null.
            if (videoUri == null) {
                try {
                    Field field = Class.forName("android.webkit.HTML5VideoFullScreen$VideoSurfaceView")
                            .getDeclaredField("this$0");
                    field.setAccessible(true);
                    Object obj = field.get(((FrameLayout) view).getFocusedChild());
                    field = field.getType().getSuperclass().getDeclaredField("mUri");
                    field.setAccessible(true);
                    videoUri = (Uri) field.get(obj);
                } catch (Exception e) {
                }
            }

            if (videoUri != null && CommonUtils.isYoutubeUrl(videoUri.toString())) {
                isYoutubeVideo = true;
            }

        } else if (view instanceof VideoView) {
            videoView = (VideoView) view;
            videoView.setOnErrorListener(new VideoFullscreenListener());
            videoView.setOnCompletionListener(new VideoFullscreenListener());
        }

        Logger.log("isyyoutube " + isYoutubeVideo);
        // The download button stays only when the video is not from YouTube and its URI is known;
        // the null-URI check runs last and wins.
        if (isYoutubeVideo) {
            blockView.hideDownloadButton();
        } else {
            blockView.showDownloadButton();
        }

        if (videoUri == null) {
            blockView.hideDownloadButton();
        }

        // The video is added before the overlay, so the overlay sits on top.
        fullscreenContainer.addView(customView, fullScreenParams);
        fullscreenContainer.addView(blockView);

        decor.addView(fullscreenContainer, fullScreenParams);

        // After the container is in the decor view, the window goes fullscreen and is forced to
        // landscape. onHideCustomView restores savedOrientation.
        setFullscreen(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        customViewCallback = callback;
    }

    @Override
    public final Bitmap getFavicon() {
        // Decodes the platform play icon on first call and returns the same bitmap afterwards.
        if (defaultVideoPoster == null) {
            defaultVideoPoster = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_media_play);
        }

        return defaultVideoPoster;
    }

    @Override
    public final View getVideoLoadingView() {
        if (loadingView == null) {
            // Inflated once, without a parent, and reused on later calls.
            loadingView = LayoutInflater.from(this).inflate(R.layout.video_loading_progress, null);
        }

        return loadingView;
    }

    @Override
    public final void onHideCustomView() {
        Logger.log("hideCustomView");
        // Returns early unless both the view and its callback are set.
        if (customView == null || customViewCallback == null) {
            return;
        }

        try {
            customView.setKeepScreenOn(false);
        } catch (SecurityException e) {
        }

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // Removes the container from the decor view; failures during removal are ignored.
        if (decor != null && fullscreenContainer != null) {
            try {
                decor.removeView(fullscreenContainer);
            } catch (Exception e) {
            }
        }

        // The callback is notified only on API levels below 19.
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Throwable ignored) {
            }
        }

        fullscreenContainer = null;
        customView = null;

        // Detaches the video listeners so a late completion event cannot call onHideCustomView
        // again.
        if (videoView != null) {
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView = null;
        }

        // Restores the orientation saved at show time, then leaves fullscreen mode.
        setRequestedOrientation(savedOrientation);

        setFullscreen(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("currentTab " + currentTab);
        // The current tab pauses and resumes with the activity.
        if (currentTab != null) {
            currentTab.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (currentTab != null) {
            currentTab.resume();
        }

    }

    @Override
    public void downloadFile(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.log("mimeType " + mimetype +
                " userAgentString " + userAgent);
        String fileType = mimetype;

        // With no MIME type, the URL is loaded in the tab instead of being offered as a download.
        if (TextUtils.isEmpty(fileType)) {
            loadUrl(url);
        } else {
            // URLUtil.guessFileName derives the name from the URL, Content-Disposition and MIME
            // type.
            String filename = URLUtil.guessFileName(url, contentDisposition, fileType);
            int type = 2;
            Logger.log("url " + url);
            String title = getString(R.string.download);
            String content = getResources().getString(R.string.dialog_download);
            // A content length of 0 omits the size, leaving just a newline and the file name; any
            // other length adds "(size) " before the name.
            content += "\n" + (contentLength == 0 ? "" : "(" + ClipboardUtils.formatSize(contentLength) + ") ") + filename;
            // Names ending in ".apk" (checked case-insensitively) switch to dialog type 3 with the
            // dangerous-download text and a warning title. The exceptions are URLs containing the
            // excluded host and names ending in "_union.apk".
            if (filename.toLowerCase().endsWith(".apk") && !url.contains("clix.vn") && !filename.toLowerCase().endsWith("_union.apk")) {
                type = 3;
                content = getResources().getString(R.string.dangerous_dialog_download) + "\n(" + ClipboardUtils.formatSize(contentLength) + ") " + filename;
                title = getString(R.string.title_warning);
            }

            // Confirming hands the URL to StartDownloadListener; cancelling goes through a dismiss
            // listener.
            if (!isFinishing()) {
                new cn.pedant.SweetAlert.SweetAlertDialog(this, type)
                        .setTitleText(title)
                        .setContentText(content)
                        .setCancelText(getString(R.string.no))
                        .setConfirmText(getString(R.string.yes))
                        .showCancelButton(true)
                        .setCancelClickListener(new DismissDownloadListener(new DownloadPromptListener(this)))
                        .setConfirmClickListener(new StartDownloadListener(this, url))
                        .show();
            }
        }
    }

    @Override
    public void addSpeedDial(Site site) {

        // Shows a toast with the site label, adds the site to the home page, then logs a Firebase
        // event.
        CommonUtils.showToast(BrowserApplication.getAppContext(), site.getLabel() + " " + getResources().getString(R.string.added));
        homePageContainer.getHomePage().addSite(site);

        FirebaseAnalytics.getInstance(this).logEvent("Add_Sites_Home_Screen", FireBaseAnalysticHelper.getBundle(this));
    }

    /**
     * Ends fullscreen playback when the video finishes or fails.
     */
    private final class VideoFullscreenListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        private VideoFullscreenListener() {
        }

        @Override
        public final boolean onError(MediaPlayer player, int arg1, int arg2) {
            // Returning false tells MediaPlayer the error was not handled, so it then calls
            // onCompletion, which hides the fullscreen view.
            return false;
        }

        @Override
        public final void onCompletion(MediaPlayer mp) {
            onHideCustomView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is handled before the superclass sees it.
        handleIntent(intent);
        super.onNewIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String intentAction = null;
        // A "URL" extra takes priority over the intent's data string.
        if (intent.hasExtra("URL")) {
            intentAction = intent.getStringExtra("URL");
        } else if (intent != null) {
            intentAction = intent.getDataString();
        }

        Logger.log("intent " + intent);

        Logger.log("url " + intentAction);
        Logger.log(intentAction);

        // The origin comes from the extra named by the package name plus ".Origin"; it is 0 when
        // there are no extras or the key is absent.
        int origin = 0;
        if (intent != null && intent.getExtras() != null) {
            origin = intent.getExtras().getInt(getPackageName() + ".Origin");
        }

        Logger.log(origin);
        if (origin == 1) {
            if (intentAction != null && !intentAction.equals("https://www.google.com/search?client=YOUR_CLIENT_ID&ie=UTF-8&oe=UTF-8&q=")) {
                loadUrl(intentAction);
            }
        } else if (intentAction != null) {
            // Local file URLs are not loaded directly; a confirmation dialog about local content
            // is shown instead.
            if (intentAction.startsWith("file://")) {
                if (!isFinishing()) {
                    new cn.pedant.SweetAlert.SweetAlertDialog(this, 0)
                            .setTitleText(getString(R.string.confirm_title))
                            .setContentText(getString(R.string.message_blocked_local))
                            .setCancelText(getString(R.string.cancel))
                            .setConfirmText(getString(R.string.yes))
                            .showCancelButton(true)
                            .setCancelClickListener(new DismissListener(this))
                            .setConfirmClickListener(new DismissCancelListener(this))
                            .show();
                }
            } else if (intentAction != null && !intentAction.equals("https://www.google.com/search?client=YOUR_CLIENT_ID&ie=UTF-8&oe=UTF-8&q=")) {
                loadUrl(intentAction);
                Logger.log("load url " + intentAction);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.log("requestCode " + requestCode + " resultCode " + resultCode);
        // Request 8412 carries speech results. Only the first match is used.
        if (requestCode == 8412 && resultCode == RESULT_OK) {
            ArrayList<String> textMatchList =
                    intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            Logger.log("textMatchList " + textMatchList + " size " + textMatchList.size());
            if (!textMatchList.isEmpty()) {
                // If first Match contains the 'search' word
                // Then start web search.
                if (textMatchList.get(0).contains("search")) {

                    String searchQuery =
                            textMatchList.get(0).replace("search",
                                    "");
                    Logger.log("searchQuery " + searchQuery);
                    searchFrame.showSearch(searchQuery);
                } else {
                    String searchQuery =
                            textMatchList
                                    .get(0);
                    Logger.log("searchQuery " + searchQuery);
                    searchFrame.showSearch(searchQuery);
                }
            }
        } else if (requestCode == 1181 && resultCode == RESULT_OK) {
            // Request 1181 returns a URL and a NEWTAB flag. true opens the URL through the
            // three-argument newTab; otherwise it loads in the current tab. An empty URL is
            // ignored.
            boolean newTab = intent.getBooleanExtra("NEWTAB", false);
            String url = intent.getStringExtra("URL");
            Logger.log("url " + url);
            if (!TextUtils.isEmpty(url)) {
                if (newTab) {
                    newTab(url, false, true);
                } else {
                    loadUrl(url);
                }
            }
        } else {
            // Below API 21 the single-URI callback gets the picked URI, or null when the result is
            // cancelled or empty.
            if (sdkVersion < 21 && requestCode == 1) {
                if (uploadCallback == null) {
                    return;
                }

                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }

            // A cancelled result leaves results null, which tells WebView nothing was chosen. An
            // OK result without data uses the camera file path, and one with data uses its data
            // string.
            if (requestCode == 1 && uploadCallbacks != null) {
                Uri[] results = null;
                // Check that the response is a good one
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) {
                        // If there is not data, then we may have taken a photo
                        if (cameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(cameraPhotoPath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }

                uploadCallbacks.onReceiveValue(results);
                uploadCallbacks = null;
            } else {
                // All other request codes go to the superclass.
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    private void updateNavigationButtons() {
        MenuControllerView controllerView = menuController;
        // Menu items 0 and 1 are the back and forward buttons, enabled from the tab's history.
        // currentTab must be non-null here.
        boolean canGoBack = currentTab.canGoBack();
        boolean canGoForward = currentTab.canGoForward();
        View backButton = controllerView.findItemById(0);
        View forwardButton = controllerView.findItemById(1);
        backButton.setEnabled(canGoBack);
        forwardButton.setEnabled(canGoForward);
    }
}
