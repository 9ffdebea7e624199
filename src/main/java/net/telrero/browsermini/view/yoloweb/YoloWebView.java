/*
 * A WebView that is given fixed storage, zoom, cache and file-access defaults when built, then
 * changed at runtime by setting callbacks keyed by string and by applyTab for private or normal
 * tabs. It registers for settings while attached to a window and unregisters when detached.
 * Touches go to a GestureDetector whose long-press callback asks the WebView for the focused link
 * through a Message. The Handler that receives it sends the hit-test result and the tab's
 * incognito flag to the activity. Night rendering reapplies the theme background and injects or
 * removes a page style sheet.
 */
package net.telrero.browsermini.view.yoloweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.bartoszlipinski.flippablestackview.FlippableStateStackView;

import java.util.List;

import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.download.TabDownloadListener;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.Logger;

/**
 * WebView that applies the browser's settings and theme to itself and hands long presses
 * on links or images to the activity's hit-test handling.
 */
@SuppressWarnings("unused")
public class YoloWebView extends NestedScrollWebView implements net.telrero.browsermini.view.theme.ThemeApplyListener, net.telrero.browsermini.view.yoloweb.SettingListener {

    /**
     * Read once, and every API-level branch below compares against it.
     */
    private static final int SDK_VERSION = Build.VERSION.SDK_INT;
    /**
     * The user agent this WebView starts with, captured before any setting changes it. Agent
     * choice 4 restores it, and so does choice 1 below API 17.
     */
    private String                 userAgent;

    /**
     * Set only by the "renderingMode" boolean. applyRenderMode unboxes it, so it must be set
     * before that method runs.
     */
    private Boolean nightMode;
    /**
     * The keys this view answers to; dispatchers call the apply methods only for these.
     */
    private List<String>             settingKeys;
    /**
     * Set by applyTab. The "location" and "passwords" settings and processHitTest read its
     * incognito flag, so applyTab must run before they are reached.
     */
    private TabEntity tabEntity;
    private GestureDetector gestureDetector;
    private int lockedScrollMode;
    private CookieManager cookieManager;
    /**
     * Receives the Message that requestFocusNodeHref fills on a long press, then runs
     * processHitTest.
     */
    private final LongPressHandler       longPressHandler         = new LongPressHandler();

    public YoloWebView(Context context) {
        super(context);
        initSettings(context);
    }

    public YoloWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }


    /**
     * Shared by both constructors. The context must implement TabHost for the download listener
     * cast, and other methods cast it to YoloBrowserV2Activity.
     */
    private void initSettings(Context context) {

        context.getSystemService(Context.WINDOW_SERVICE);

        setDrawingCacheBackgroundColor(0x00000000);
        setFocusableInTouchMode(true);
        setFocusable(true);

        // setBackground exists from API 16. Older levels use the deprecated setBackgroundDrawable,
        // and only when a root view is present.
        if (Build.VERSION.SDK_INT>=16) {
            setBackground(null);
            getRootView().setBackground(null);
        } else if (getRootView() != null) {
            getRootView().setBackgroundDrawable(null);
        }

        setScrollbarFadingEnabled(true);
        setSaveEnabled(true);

        // Downloads that pages start go to a TabDownloadListener bound to the hosting TabHost.
        setDownloadListener(new TabDownloadListener((TabHost) getContext()));
        // Every touch first passes through TouchListener, which feeds the gesture detector created
        // on the next line.
        setOnTouchListener(new TouchListener());

        gestureDetector = new GestureDetector(getContext(), new LongPressListener());
        // These keys must match the case labels in the apply methods; a key that is listed here
        // but not handled there has no effect.
        settingKeys = java.util.Arrays.asList("agentchoose", "java", "textreflow", "blockimages", "newwindows",
                "wideviewport", "overviewmode", "textsize_scale",
                "thirdParty", "location", "enableflash", "passwords",
                "renderingMode");

        // Taken before anything sets a user agent, so it holds the WebView's starting value.
        userAgent = getSettings().getUserAgentString();


        WebSettings webSettings = getSettings();

        // Each version guard calls a method only on the API levels it names. For example, on API
        // 16 the first two blocks run and the third does not.
        if (SDK_VERSION < 18) {
            //noinspection deprecation
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        }
        if (SDK_VERSION < 17) {
            //noinspection deprecation
            webSettings.setEnableSmoothTransition(true);
        }
        if (SDK_VERSION > 16 ) {
            webSettings.setMediaPlaybackRequiresUserGesture(true);
        }

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);

        // This app cache path is replaced further down by the private appcache directory.
        webSettings.setAppCachePath(Environment.getDataDirectory() + "/data/" + context.getPackageName() +
                "/caches/");
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        
        // user-controlled options
        webSettings.setSupportZoom(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // These are starting values; the "enableflash", "overviewmode" and "wideviewport" settings
        // can change them later.
        getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);

        webSettings.setDefaultTextEncodingName("utf-8");

        // Do not allow cross domain file access
        if (SDK_VERSION > 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // HTML5 API flags
        webSettings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        // Context.getDir with MODE_PRIVATE creates these directories when they are absent.
        webSettings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);

        // HTML5 configuration parametersettings.
        if (SDK_VERSION < 19 ) {
            // An explicit database path is set only below API 19.
            webSettings.setDatabasePath(Environment.getDataDirectory() + "/data/" + context.getPackageName() +
                    "/databases/");
        }

        if (Build.VERSION.SDK_INT < 19 ) {
            // Below API 19 the view draws in a software layer, and the override of setLayerType
            // logs each change.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration lasts only while the view is attached, paired with the removal in
        // onDetachedFromWindow.
        BrowserApplication.getInstance().getWebViewManager().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        BrowserApplication.getInstance().getWebViewManager().removeListener(this);
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        super.setLayerType(layerType, paint);
        Logger.debug("layerType "+ layerType);
    }

    @SuppressLint("NewApi")
    public final void applyTab(TabEntity tab) {
        // Stored for later settings and hit tests that read the tab's incognito flag.
        tabEntity = tab;
        // Private tabs turn off saving of passwords and form data. The storage block below then
        // also turns off DOM storage, databases and caching for them.
        if (tab.isIncognito()) {
            cookieManager = CookieManager.getInstance();

            // Below API 21 the cookie sync manager is created before cookies are used.
            if (Build.VERSION.SDK_INT < 21 ) {
                //noinspection deprecation
                CookieSyncManager.createInstance(getContext());
            }

            cookieManager.setAcceptCookie(true);

            getSettings().setSavePassword(false);
            getSettings().setSaveFormData(false);
            getSettings().setAppCacheEnabled(false);

        }
        
        if (!tab.isIncognito()) {
            getSettings().setDomStorageEnabled(true);
            getSettings().setAppCacheEnabled(true);
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            getSettings().setDatabaseEnabled(true);
        } else {
            getSettings().setDomStorageEnabled(false);
            getSettings().setAppCacheEnabled(false);
            getSettings().setDatabaseEnabled(false);
            getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // On API 21 and above, normal tabs allow mixed content in compatibility mode and private
        // tabs never allow it; below 21 nothing is set.
        if (SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP && !tab.isIncognito()) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else if (SDK_VERSION >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting that the view cannot scroll lets an enclosing view take the drag while
        // lockedScrollMode is non-zero and equals FlippableStateStackView.State.OPEN.
        return lockedScrollMode!=0 && lockedScrollMode == FlippableStateStackView.State.OPEN? false: super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return lockedScrollMode!=0 && lockedScrollMode == FlippableStateStackView.State.OPEN? false: super.canScrollVertically(direction);
    }

    @Override
    public final void applyBooleanSetting(String key, Boolean value) {
        // Each case returns after handling its key, and an unknown key leaves the switch with no
        // effect. Boolean values are unboxed, so a null value throws.
        switch (key) {
            case "java":
                Logger.debug(value);
                // The same flag also lets scripts open windows automatically.
                getSettings().setJavaScriptEnabled(value);
                getSettings().setJavaScriptCanOpenWindowsAutomatically(value);
                return;
            case "textreflow":
                // NARROW_COLUMNS is set first so that it stays in place if TEXT_AUTOSIZING throws
                // on API 19 and above; that exception is swallowed.
                if (value) {
                    getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                    if (SDK_VERSION >= 19) {
                        try {
                            getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                }

                return;
            case "blockimages":

                getSettings().setBlockNetworkImage(value);
                return;
            case "newwindows":

                getSettings().setSupportMultipleWindows(value);
                return;
            case "wideviewport":

                getSettings().setUseWideViewPort(value);
                return;
            case "overviewmode":

                getSettings().setLoadWithOverviewMode(value);
                return;
            case "thirdParty":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The flag is inverted: true refuses third-party cookies for this view and
                    // false accepts them. Below API 21 nothing changes.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(this, value ? false : true);
                }
                return;
            case "location":

                // Private tabs always get geolocation turned off, whatever the value.
                if (!tabEntity.isIncognito()) {
                    getSettings().setGeolocationEnabled(value);
                } else {
                    getSettings().setGeolocationEnabled(false);
                }
                return;
            case "passwords":

                // Saving needs both the setting on and a normal tab; for example, true in a
                // private tab takes the else branch. setSavePassword is called only below API 18.
                if (value && !tabEntity.isIncognito()) {
                    if (SDK_VERSION < 18) {
                        getSettings().setSavePassword(true);
                    }
                    getSettings().setSaveFormData(true);
                } else {
                    if (SDK_VERSION < 18) {
                        getSettings().setSavePassword(false);
                    }
                    getSettings().setSaveFormData(false);
                }
                return;
            case "renderingMode":
                // Stored before applyRenderMode runs, because that method reads the field, not a
                // parameter.
                nightMode = value;
                Logger.debug(nightMode);
                applyRenderMode();
        }
    }

    public final void applyRenderMode() {

        Logger.debug("executeRender " + nightMode);

        // The context is cast to YoloBrowserV2Activity so the theme background can be applied
        // again before the page style changes.
        if (getContext() != null) {
            onApply(((YoloBrowserV2Activity)getContext()).getThemeController());
            if (nightMode) {

                // API 19 and above use evaluateJavascript; older levels run the same script
                // through a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The script returns early when an element with id color_style_night_mode
                    // already exists, so repeated calls add only one style sheet, which it appends
                    // to document.body.
                    evaluateJavascript("javascript:(function nightMode() {  \n" +
                            "                                        var ele = document.getElementById('color_style_night_mode'); \n" +
                            "                                        if(ele != undefined) return; \n" +
                            "                                        var styleEl = document.createElement('style'); \n" +
                            "                                        styleEl.id='color_style_night_mode'; \n" +
                            "                                        styleEl.innerHTML = 'html{background:#333!important}html *{background-color:#333!important;background-repeat:no-repeat !important;color:#bbb!important;border-color:#333!important;border-width:0!important}html a,html a *{color:#5c8599!important;}html a:visited,html a:visited *,html a:active,html a:active *{color:#525f66!important}html a:hover,html a:hover *{color:#cef!important;background:#023!important}html input,html select,html button,html textarea{border:0px solid #5c5a46!important;border-top-color:#474531!important;border-bottom-color:#7a7967!important}html input[type=button],html input[type=submit],html input[type=reset],html input[type=image],html button{border-top-color:#7a7967!important;border-bottom-color:#474531!important}html input:focus,html select:focus,html option:focus,html button:focus,html textarea:focus{background:#5c5b3e!important;color:#fff!important;border-color:#474100 #665d00 #7a7849!important;outline:2px solid #041d29!important}html input[type=button]:focus,html input[type=submit]:focus,html input[type=reset]:focus,html input[type=image]:focus,html button:focus{border-color:#7a7849 #665d00 #474100!important}html input[type=radio]{background:none!important;border-color:#333!important;border-width:0!important}html img[src],html input[type=image]{opacity:.5}html img[src]:hover,html input[type=image]:hover{opacity:1}html,html body{scrollbar-base-color:#4d4c40!important;scrollbar-face-color:#5c5b3e!important;scrollbar-shadow-color:#5c5b3e!important;scrollbar-highlight-color:#5c5b3e!important;scrollbar-dlight-color:#5c5b3e!important;scrollbar-darkshadow-color:#474531!important;scrollbar-track-color:#4d4c40!important;scrollbar-arrow-color:#000!important;scrollbar-3dlight-color:#7a7967!important}@media all and (-webkit-min-device-pixel-ratio:0){html body *{-webkit-transition:color 0 ease-in,background-color 0 ease-out!important}html a,html textarea,html input,html select{-webkit-transition:color 0 ease-in,background-color 0 ease-out!important}html img[src],html input[type=image]{-webkit-transition:opacity 0 ease-in!important}html input:focus,html select:focus,html option:focus,html button:focus,html textarea:focus{outline-style:outset!important}}'; \n" +
                            "                                            document.body.appendChild(styleEl);})();", null);
                } else {
                    loadUrl("javascript:(function nightMode() {  \n" +
                            "                                        var ele = document.getElementById('color_style_night_mode'); \n" +
                            "                                        if(ele != undefined) return; \n" +
                            "                                        var styleEl = document.createElement('style'); \n" +
                            "                                        styleEl.id='color_style_night_mode'; \n" +
                            "                                        styleEl.innerHTML = 'html{background:#333!important}html *{background-color:#333!important;background-repeat:no-repeat !important;color:#bbb!important;border-color:#333!important;border-width:0!important}html a,html a *{color:#5c8599!important;}html a:visited,html a:visited *,html a:active,html a:active *{color:#525f66!important}html a:hover,html a:hover *{color:#cef!important;background:#023!important}html input,html select,html button,html textarea{border:0px solid #5c5a46!important;border-top-color:#474531!important;border-bottom-color:#7a7967!important}html input[type=button],html input[type=submit],html input[type=reset],html input[type=image],html button{border-top-color:#7a7967!important;border-bottom-color:#474531!important}html input:focus,html select:focus,html option:focus,html button:focus,html textarea:focus{background:#5c5b3e!important;color:#fff!important;border-color:#474100 #665d00 #7a7849!important;outline:2px solid #041d29!important}html input[type=button]:focus,html input[type=submit]:focus,html input[type=reset]:focus,html input[type=image]:focus,html button:focus{border-color:#7a7849 #665d00 #474100!important}html input[type=radio]{background:none!important;border-color:#333!important;border-width:0!important}html img[src],html input[type=image]{opacity:.5}html img[src]:hover,html input[type=image]:hover{opacity:1}html,html body{scrollbar-base-color:#4d4c40!important;scrollbar-face-color:#5c5b3e!important;scrollbar-shadow-color:#5c5b3e!important;scrollbar-highlight-color:#5c5b3e!important;scrollbar-dlight-color:#5c5b3e!important;scrollbar-darkshadow-color:#474531!important;scrollbar-track-color:#4d4c40!important;scrollbar-arrow-color:#000!important;scrollbar-3dlight-color:#7a7967!important}@media all and (-webkit-min-device-pixel-ratio:0){html body *{-webkit-transition:color 0 ease-in,background-color 0 ease-out!important}html a,html textarea,html input,html select{-webkit-transition:color 0 ease-in,background-color 0 ease-out!important}html img[src],html input[type=image]{-webkit-transition:opacity 0 ease-in!important}html input:focus,html select:focus,html option:focus,html button:focus,html textarea:focus{outline-style:outset!important}}'; \n" +
                            "                                            document.body.appendChild(styleEl);})();");
                }

            } else {
                // Removes the same style element by id when it is present, so turning night mode
                // off on a page without it does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    evaluateJavascript("javascript:(function(){var e=document.getElementById('color_style_night_mode');if(e) e.parentElement.removeChild(e)})();", null);
                } else {
                    loadUrl("javascript:(function(){var e=document.getElementById('color_style_night_mode');if(e) e.parentElement.removeChild(e)})();");
                }
            }
        }
    }

    @Override
    public final void applyLongSetting(String key, Long value) {
        switch (key) {
            // No action is taken for this key as a long value.
            case "agentchoose":
                //not pequire to do anytihng

        }
    }

    @Override
    public final void applyIntegerSetting(String key, Integer value) {
        switch (key) {
            case "agentchoose":
                // Choice 1 restores the platform default agent on API 17 and above, or the
                // captured starting agent below that. Choices 2 and 3 set two fixed agent strings,
                // and 4 restores the captured starting agent. Any other number leaves the agent
                // unchanged.
                switch (value) {
                    case 1:
                        if (SDK_VERSION > 16) {
                            getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(getContext()));
                        } else {
                            getSettings().setUserAgentString(userAgent);
                        }

                        break;
                    case 2:
                        getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2403.133 Safari/537.36");
                        break;
                    case 3:
                        getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2403.133 Mobile Safari/537.36");
                        break;
                    case 4:
                        getSettings().setUserAgentString(userAgent);
                }
                break;
            case "textsize_scale":
                Logger.debug("value " + value);

                // ScaleUtil.toPercent converts the stored value before it becomes the text zoom
                // percentage.
                getSettings().setTextZoom(net.telrero.browsermini.util.ScaleUtil.toPercent(value));
                break;
            case "enableflash":
                // Plugin state is set only below API 19: 0 is off, 1 is on demand, 2 is on, and
                // any other value leaves it unchanged.
                if (SDK_VERSION < Build.VERSION_CODES.KITKAT) {
                    switch (value) {
                        case 0:
                            getSettings().setPluginState(WebSettings.PluginState.OFF);
                            break;
                        case 1:
                            getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
                            break;
                        case 2:
                            getSettings().setPluginState(WebSettings.PluginState.ON);
                            break;

                    }
                }
                break;
        }
    }

    @Override
    public final void applyStringSetting(String key, String value) {
        switch (key) {
            // No action is taken for this key as a string value.
            case "agentchoose":
                //not pequire to do anytihng

        }
    }


    @Override
    public final List<String> getSettingKeys() {
        // Returns the list built in initSettings, which is the same fixed-size list on every call.
        return settingKeys;
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
    }


    @Override
    public void onApply(ThemeController controller) {
        // Only the theme's background color is applied to this view.
        setBackgroundColor(controller.getTheme().getBackgroundColor());

    }

    private final class LongPressHandler extends Handler {

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Runs when the WebView delivers the Message prepared in onLongPress. The message
            // content is not read; the hit test is taken fresh from getHitTestResult.
            processHitTest();
        }

    }

    /**
     * Hands the current hit-test result and the tab's incognito flag to the activity's hit-test
     * manager. It needs a YoloBrowserV2Activity context and a tab set by applyTab.
     */
    public final void processHitTest() {
        ((YoloBrowserV2Activity)getContext()).getHitTestResultManager().process(getHitTestResult(), tabEntity.isIncognito());
    }

    private final class LongPressListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Cleared by a double-tap event and set again by onShowPress, so a long press that comes
         * during a double tap is ignored.
         */
        private boolean longPressEnabled = true;

        @Override
        public final void onLongPress(MotionEvent e) {

            if (longPressEnabled) {
                // The message targets longPressHandler. requestFocusNodeHref fills it with the
                // focused link data and sends it, and handling it leads to processHitTest.
                Message msg = longPressHandler.obtainMessage();
                if (msg!=null) {
                    msg.setTarget(longPressHandler);
                    requestFocusNodeHref(msg);
                }
            }
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent e) {
            longPressEnabled = false;
            return false;
        }

        @Override
        public final void onShowPress(MotionEvent e) {
            longPressEnabled = true;
        }
    }

    private final class TouchListener implements View.OnTouchListener {
        final int scrollThreshold = CommonUtils.dpToPx(10);
        final int flingThreshold = CommonUtils.dpToPx(100);
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final boolean onTouch(View v, MotionEvent event) {
            if (v !=null && !v.hasFocus())     v.requestFocus();
            // Returning the detector's result means the touch is consumed only when the detector
            // handled it; otherwise the WebView's own touch handling also runs.
            boolean result = gestureDetector.onTouchEvent(event);
            return result;

        }
    }

}
