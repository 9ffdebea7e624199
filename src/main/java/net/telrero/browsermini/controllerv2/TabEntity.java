/*
 * Represents one browser tab: a TabInfo record that survives restarts, plus a YoloWebView created
 * on first use, with navigation, history and unsafe-site checks built on top. Pages usually enter
 * through loadUrl, which first offers the URL to the request interceptor. The web view's callbacks
 * then call onPageStarted, onReceivedTitle, onProgressUpdate and onPageFinished, which keep
 * TabInfo, the history table and the overview thumbnail in step. checkUrlAsync starts a site check
 * whose answer comes back in onCyradarResult or onCyradarFailure, matched through mCheckingUrl.
 * generateWebView must run before goBack, canGoBack, goForward or loadUrl(String), which use
 * webView without a null check.
 */
package net.telrero.browsermini.controllerv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Date;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.content.BackgroundExecutor;
import net.telrero.browsermini.content.FaviconFetchRunnable;
import net.telrero.browsermini.controllerv2.blocking.BlockingSiteController;
import net.telrero.browsermini.controllerv2.blocking.CyradarCallback;
import net.telrero.browsermini.controllerv2.blocking.CyradarHelper;
import net.telrero.browsermini.controllerv2.interceptor.RequestInterceptorController;
import net.telrero.browsermini.database.daomaster.DangerSite;
import net.telrero.browsermini.database.daomaster.DangerSiteDao;
import net.telrero.browsermini.database.daomaster.HistorySite;
import net.telrero.browsermini.database.daomaster.HistorySiteDao;
import net.telrero.browsermini.database.daomaster.SafeSite;
import net.telrero.browsermini.database.daomaster.SafeSiteDao;
import net.telrero.browsermini.database.daomaster.TabInfo;
import net.telrero.browsermini.model.CyradarObject;
import net.telrero.browsermini.network.error.NetworkException;
import net.telrero.browsermini.util.CollectionUtils;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.SiteStore;
import net.telrero.browsermini.view.OverViewItemView;
import net.telrero.browsermini.view.yoloweb.YoloWebView;
import net.telrero.browsermini.view.yolowebv2.TabChromeClient;
import net.telrero.browsermini.view.yolowebv2.TabWebViewClient;
import net.telrero.browsermini.view.yolowebv2.WebViewCallback;

public class TabEntity extends CyradarCallback implements TabClient
{

    /**
     * onPageStarted, onPageFinished and updateInfo skip this URL, so it never replaces the tab's
     * stored URL or title.
     */
    public static final String ChromWebData = "data:text/html,chromewebdata";
    private YoloWebView webView;
    private TabHost tabHost;
    private OverViewItemView overViewItemView;
    private TabInfo tabInfo;
    private WebViewCallback webInterface;
    private RequestInterceptorController requestInterceptor;
    private BitmapCacheProvider bitmapCacheProvider;
    /**
     * Set by either loadUrl; resume reads it to decide whether the tab still needs its first load.
     */
    private boolean load;
    private final BlockingSiteController blockingController;
    /**
     * URL given to the latest checkUrlAsync; a result for any other URI is stored in the database
     * but does not change the page.
     */
    private String mCheckingUrl;

    public String getPreveousLink()
    {
        return preveousLink;
    }

    /**
     * URL the tab held just before the last onPageStarted; it is passed to the host with every
     * warning call.
     */
    private String preveousLink;
    /**
     * Progress value from the previous shouldUpdate call, used to detect threshold crossings.
     */
    private int oldProgress;
    /**
     * True from checkUrlAsync until the next loadUrl or dispatchMessage; refresh uses it to retry
     * the URL under check.
     */
    private boolean pendingCheckUrlAsync = false;
    /**
     * displayWarning and displayError follow what the host was last told; each setter clears the
     * other flag.
     */
    private boolean displayWarning = false;
    private boolean displayError = false;

    public TabEntity(TabInfo tabInfo, TabHost tabHost,
                     RequestInterceptorController requestInterceptor, WebViewCallback webInterface,
                     BitmapCacheProvider bitmapCacheProvider)
    {
        this.tabInfo = tabInfo;
        this.tabHost = tabHost;
        this.requestInterceptor = requestInterceptor;
        this.webInterface = webInterface;
        this.bitmapCacheProvider = bitmapCacheProvider;
        blockingController = BrowserApplication.getInstance().getBlockingSiteController();
    }

    public TabInfo getTabInfo()
    {
        return tabInfo;
    }

    /**
     * Builds the web view only once; later calls return the same instance whatever context is
     * passed. It wires this tab into both clients, exposes YoloJsObject to page scripts as
     * "yolobrowser", and registers the view with the application's web view manager.
     */
    public YoloWebView generateWebView(Context context)
    {
        if (webView == null)
        {
            webView = new YoloWebView(context);
            ViewGroup.LayoutParams layoutParams = getDefaultWebViewLayoutParam();
            webView.setLayoutParams(layoutParams);
            webView.setWebViewClient(new TabWebViewClient(this, requestInterceptor,
                webInterface));
            webView.setWebChromeClient(new TabChromeClient(this, webInterface));
            YoloJsObject theApp = new YoloJsObject(tabHost);
            webView.addJavascriptInterface(theApp, "yolobrowser");
            webView.applyTab(this);
            BrowserApplication.getInstance().getWebViewManager().addListener(webView);
        }

        return webView;

    }

    private ViewGroup.LayoutParams getDefaultWebViewLayoutParam()
    {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A stored Message wins over the stored URL; it belongs to a tab created for a page's
     * new-window request.
     */
    public void loadUrl()
    {

        Logger.log("tabInfo.getMessage() " + tabInfo.getMessage() + " tabInfo.getUrl() "
            + tabInfo.getUrl());
        if (tabInfo.getMessage() != null)
        {
            dispatchMessage(tabInfo.getMessage());
        }
        else
        {
            loadUrl(tabInfo.getUrl());
        }
        load = true;

    }

    /**
     * Puts this tab's web view into the WebViewTransport in message.obj and sends the message, so
     * the requesting WebView can load into it, then hides the home page. A null message shows the
     * home page instead. A message whose obj is not a transport changes neither.
     */
    private void dispatchMessage(Message message)
    {
        if (webView == null)
        {
            generateWebView(tabHost.getContext());
        }
        if (message != null)
        {
            if (message.obj != null && message.obj instanceof WebView.WebViewTransport)
            {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) message.obj;
                if (transport != null)
                {
                    transport.setWebView(webView);
                    message.sendToTarget();
                    tabHost.showHomePage(false, 1);
                }
                else
                {
                    tabHost.showHomePage(true, 1);
                }

            }
        }
        else
        {
            tabHost.showHomePage(true, 1);
        }
        pendingCheckUrlAsync = false;
    }

    /**
     * Saves the URL before loading so a restored tab reopens it. When the interceptor handles the
     * URL, the web view is left alone. Otherwise any warning is cleared and the page is loaded.
     */
    @Override
    public void loadUrl(String url)
    {
        tabInfo.setUrl(url);
        updateTabInfo();
        Logger.log("url " + url);
        pendingCheckUrlAsync = false;
        if (!requestInterceptor.handleUrl(url, this))
        {
            displayWarning = false;
            tabHost.showUnSafeLinkWarning(url, false, getPreveousLink(), null);
            Logger.log("webView.getUrl() " + webView.getUrl());

            if (!url.equals(webView.getUrl()))
            {
                webView.loadUrl(url);
                Logger.log("load weview url " + url);
            }
            else
            {
                onPageStarted(webView.getUrl());
                onPageFinished(webView.getUrl());
            }

        }

        load = true;
    }

    /**
     * Incognito tabs are never written to the database, so their TabInfo changes stay in memory.
     */
    private void updateTabInfo()
    {
        if (!tabInfo.getIncognito())
        {
            BrowserApplication.getInstance().getDaoSession().getTabInfoDao().update(tabInfo);
        }
    }

    /**
     * "yolo:home" is the internal home page URL that goBack, canGoBack, updateInfo and
     * onPageFinished test for.
     */
    public boolean isHomePage()
    {
        return "yolo:home".equals(tabInfo.getUrl());
    }

    /**
     * A pending site check reloads the URL being checked. A web view already on the stored URL
     * reloads unless the interceptor takes it. Otherwise the stored URL is loaded again through
     * loadUrl.
     */
    @Override
    public void refresh()
    {
        if (pendingCheckUrlAsync && mCheckingUrl != null)
        {
            loadUrl(mCheckingUrl);
        }
        else if (webView != null)
        {

            if (tabInfo.getUrl().equals(webView.getUrl()))
            {
                if (!requestInterceptor.handleUrl(tabInfo.getUrl(), this))
                {
                    webView.reload();
                }


            }
            else
            {
                loadUrl(tabInfo.getUrl());
            }
        }
    }

    @Override
    public void stopLoading()
    {
        if (webView != null)
        {
            webView.stopLoading();
        }
    }

    /**
     * Returns true when the tab used the back press, either as a history step or as a jump to the
     * home page. It returns false only on the home page with no history, leaving the press to the
     * caller.
     */
    @Override
    public boolean goBack()
    {
        boolean intercepted = true;
        Logger.log("webView.canGoBack() " + webView.canGoBack());
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else if (!"yolo:home".equals(getUrl()))
        {
            loadUrl("yolo:home");


        }
        else
        {
            intercepted = false;
        }
        return intercepted;
    }

    /**
     * onPageStarted runs right after the step with the web view's URL, so TabInfo and the host
     * update.
     */
    @Override
    public boolean goForward()
    {
        boolean intercepted = false;
        if (webView.canGoForward())
        {
            webView.goForward();
            onPageStarted(webView.getUrl());
            intercepted = true;
        }

        return intercepted;

    }

    @Override
    public String getUrl()
    {
        return getTabInfo().getUrl();
    }

    @Override
    public String getTitle()
    {
        return getTabInfo().getTitle();
    }

    @Override
    public boolean canGoBack()
    {
        // True in exactly the cases where goBack would return true.
        return webView.canGoBack() || !"yolo:home".equals(getUrl());
    }

    @Override
    public boolean canGoForward()
    {
        return webView.canGoForward();
    }

    /**
     * Casts the host straight to Context, so the host must be one. Transient audio focus on the
     * music stream is requested with a listener that does nothing, and then the web view is
     * paused.
     */
    @Override
    public void pause()
    {
        if (webView != null)
        {
            Logger.log("");
            AudioManager audioManager = (AudioManager) ((Context) tabHost)
                .getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener()
            {

                @Override
                public void onAudioFocusChange(int focusChange)
                {
                    //ignore
                }
            }, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            webView.onPause();
        }
    }

    /**
     * On a tab that has never loaded, this does the first load. Later, a URL found in the
     * danger-site list shows the warning again instead of resuming. Otherwise the web view
     * resumes, the title is re-sent, and a main-frame error or warning (both set displayError) is
     * retried through refresh.
     */
    @Override
    public void resume()
    {
        if (!isLoad())
        {
            loadUrl();
        }
        else
        {
            DangerSite dangerSite =
                BrowserApplication.getInstance().getBlockingSiteController()
                    .getDangerSite(getUrl());
            if (dangerSite != null)
            {
                loadUnSafeWarning(dangerSite.getUrl(), dangerSite.getThreat());
            }
            else
            {
                resumeWebView();
                tabHost.onReceivedTitle(this, getTitle());
                if (displayError)
                {
                    refresh();
                }
            }
        }

    }

    /**
     * WebView.resumeTimers acts on every WebView in the process, not only this one.
     */
    public void resumeWebView()
    {
        if (webView != null)
        {
            webView.resumeTimers();
            webView.onResume();
            Logger.log("webview resume ");
        }
    }

    public WebView getWebView()
    {
        return webView;
    }

    public boolean isIncognito()
    {
        return getTabInfo().getIncognito();
    }


    /**
     * The first history row with this URL gets its view count raised and its visit time renewed;
     * for example, a count of 2 becomes 3. With no row, a new one starts at 1. The favicon is
     * fetched in the background only for URLs that SchemaManager does not handle.
     */
    private void saveHistory(String url, String title)
    {
        tabInfo.setUrl(url);
        if (!tabInfo.getIncognito())
        {
            List<HistorySite> list = BrowserApplication.getInstance()
                .getDaoSession()
                .getHistorySiteDao()
                .queryBuilder()
                .where(HistorySiteDao.Properties.Url.eq(url)).list();
            if (list != null && list.size() > 0)
            {
                HistorySite siteInstance = list.get(0);
                int viewCount = siteInstance.getViewCount();
                viewCount++;
                siteInstance.setViewCount(viewCount);
                siteInstance.setVisitedTime(new Date());
                BrowserApplication.getInstance().getDaoSession().getHistorySiteDao()
                    .update(siteInstance);
            }
            else
            {
                HistorySite historySite = new HistorySite();
                historySite.setUrl(url);
                historySite.setLabel(title);
                historySite.setViewCount(1);
                historySite.setVisitedTime(new Date());
                BrowserApplication.getInstance().getDaoSession().getHistorySiteDao()
                    .insert(historySite);
            }
            if (!SchemaManager.handleForUrl(url) && webView != null)
            {
                BackgroundExecutor.getInstance().execute(new FaviconFetchRunnable(url, webView
                    .getContext()));
            }
        }
    }

    private void updateInfo(String url, String title)
    {
        if (url.equals(ChromWebData))
        {
            return;
        }

        tabInfo.setUrl(url);
        Logger.log("url " + url + " title " + title);

        if ("yolo:home".equals(url))
        {
            tabInfo.setTitle(tabHost.getHomePageTitle());
        }
        else
        {
            if (TextUtils.isEmpty(title))
            {
                tabInfo.setTitle(url);
            }
            else
            {
                tabInfo.setTitle(title);
            }
        }
        updateTabInfo();
    }

    /**
     * preveousLink is read before updateInfo overwrites the stored URL. The host is told to clear
     * both its error and warning states.
     */
    public void onPageStarted(String url)
    {
        if (!ChromWebData.equals(url))
        {
            Logger.log(url);
            preveousLink = getTabInfo().getUrl();
            updateInfo(url, null);
            displayError(0, false);
            displayWarning(url, false, null);
            if (webView != null)
            {
                webView.applyRenderMode();
            }
            tabHost.onPageStarted(this);
            // Any page except the store URL collapses the home page container. The cast to
            // YoloBrowserV2Activity sits inside the try, so a host of another type only logs an
            // error.
            if (!url.equals("http://api.browser.example/common/webstore/store"))
            {
                try
                {
                    ((YoloBrowserV2Activity) tabHost).homePageContainer.collapse();
                    ((YoloBrowserV2Activity) tabHost).homePageContainer.getContent().setVisible(false);
                    tabHost.showDoneButton(false);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    Logger.logError("error " + e);
                }
            }
        }
    }

    /**
     * Uses the web view's URL, not an argument; an empty URL skips the update. The overview card
     * always gets tabInfo's current title.
     */
    public void onReceivedTitle(String title)
    {
        if (!TextUtils.isEmpty(webView.getUrl()))
        {
            updateInfo(webView.getUrl(), title);
        }
        if (overViewItemView != null)
        {
            overViewItemView.setTitle(tabInfo.getTitle());
        }
    }

    /**
     * The home page gets the host's home title and no history row. Other pages are saved to
     * history under tabInfo's current title, set earlier by onReceivedTitle or the URL fallback.
     */
    public void onPageFinished(String url)
    {
        Logger.log(url);
        if (!ChromWebData.equals(url))
        {
            Logger.log("title " + webView.getTitle());
            getTabInfo().setUrl(url);
            updateTabInfo();
            if ("yolo:home".equals(url))
            {
                onReceivedTitle(tabHost.getHomePageTitle());
            }
            else
            {
                webView.applyRenderMode();
                String title = getTitle();
                saveHistory(url, title);
            }
            updateTabInfo();
            tabHost.onPageFinished(this, url);
        }
    }

    public Bitmap getFavIcon()
    {
        return bitmapCacheProvider.getFavIcon(this);
    }

    public void setFavIcon(Bitmap np)
    {
        bitmapCacheProvider.addFavIcon(this, np);
        Logger.log("add fav icon " + np);
    }

    public Bitmap getScreenShoot()
    {
        return bitmapCacheProvider.getScreenShot(this);
    }

    public boolean isLoad()
    {
        return load;
    }

    public void setOverViewItem(OverViewItemView overViewItemView)
    {
        this.overViewItemView = overViewItemView;
    }

    /**
     * Thumbnails are captured only at progress thresholds and only while an overview card is
     * attached; getWebView must be non-null here.
     */
    public void onProgressUpdate(int newProgress)
    {
        if (shouldUpdate(newProgress))
        {
            if (overViewItemView != null)
            {
                bitmapCacheProvider.addScreenShot(this);
                overViewItemView.setScreenshot(bitmapCacheProvider.getScreenShot(this));
            }

        }
        ((YoloWebView) getWebView()).applyRenderMode();

    }

    /**
     * True when progress moves from below a threshold of 30, 60 or 90 to strictly above it. For
     * example, 25 to 65 gives one true. 20 to 30 gives false, and a following 30 to 45 also gives
     * false, because oldProgress is updated on every call.
     */
    private boolean shouldUpdate(int newProgress)
    {
        boolean shouldUpdate = false;
        if ((oldProgress < 30 && newProgress > 30)
            || (oldProgress < 60 && newProgress > 60)
            || (oldProgress < 90 && newProgress > 90))
        {
            shouldUpdate = true;
        }
        oldProgress = newProgress;
        return shouldUpdate;
    }

    /**
     * For an unsafe result, a DangerSite row is added only when none exists and the result carries
     * at least one threat; the first threat is stored. Any SafeSite row for the URL is deleted. A
     * safe result goes into SiteStore. Either way, the page changes only if the URI still equals
     * mCheckingUrl.
     */
    @Override
    public void onCyradarResult(CyradarObject cyrador)
    {
        if (!CyradarHelper.isSafe(cyrador))
        {
            String url = cyrador.getUri();
            DangerSiteDao dangerSiteDao =
                BrowserApplication.getInstance().getDaoSession().getDangerSiteDao();
            List<DangerSite> dangerSites = dangerSiteDao.queryBuilder()
                .where(DangerSiteDao.Properties.Url.eq(url)).list();

            if (CollectionUtils.isEmpty(dangerSites))
            {
                DangerSite newSite = new DangerSite();
                newSite.setUrl(url);
                //cyradar is danger site , add to database
                if (!CollectionUtils.isEmpty(cyrador.getThreat()))
                {
                    newSite.setThreat((String) cyrador.getThreat().get(0));
                    dangerSiteDao.insert(newSite);
                }
            }
            //check url in safe site
            SafeSiteDao safeSiteDao =
                BrowserApplication.getInstance().getDaoSession().getSafeSiteDao();
            List<SafeSite> safeSites = safeSiteDao.queryBuilder()
                .where(SafeSiteDao.Properties.Url.eq(url)).list();
            if (!CollectionUtils.isEmpty(safeSites))
            {
                //is url in DB , remove it
                SafeSite site = safeSites.get(0);
                site.setUrl(url);
                safeSiteDao.delete(site);
            }

            if (mCheckingUrl != null && mCheckingUrl.equals(cyrador.getUri()))
            {
                loadUnSafeWarning(cyrador);
            }
        }
        else
        {
            SiteStore.addSafeSite(cyrador.getUri());
            if (mCheckingUrl != null && mCheckingUrl.equals(cyrador.getUri()))
            {
                tabHost.showUnSafeLinkWarning(cyrador.getUri(), false, getPreveousLink(), null);
                // loadUrl also clears pendingCheckUrlAsync, which ends the pending check.
                loadUrl(cyrador.getUri());
            }
        }
    }

    /**
     * Builds a "danger" result from a stored threat label. Wrapping it in onPageStarted and
     * onPageFinished makes the blocked URL update TabInfo, history and the host like a normal
     * page.
     */
    public void loadUnSafeWarning(String url, String threatFormCheckSafeLink)
    {
        Logger.log("threat " + threatFormCheckSafeLink);
        onPageStarted(url);
        loadUnSafeWarning(CyradarHelper.generate(url, "danger",
            threatFormCheckSafeLink));
        onPageFinished(url);
    }

    /**
     * When Threat.get returns null, nothing is shown. MALICIOUS uses the malware title; any other
     * threat uses the phishing title.
     */
    public void loadUnSafeWarning(CyradarObject cyrador)
    {

        Logger.log("site " + cyrador + " pre link " + getPreveousLink() + " threat "
            + cyrador.getThreat());
        Threat threat = Threat.get(cyrador);
        Logger.log("threat " + threat);
        if (threat != null)
        {
            String title;
            if (threat == Threat.MALICIOUS)
            {
                title = tabHost.getContext().getString(R.string.malware_title);
            }
            else
            {
                title = tabHost.getContext().getString(R.string.phishing_title);
            }
            updateInfo(getUrl(), title);
            tabHost.onPageFinished(this, cyrador.getUri());
            displayWarning(cyrador.getUri(), true, threat);
            // Must follow displayWarning, which resets displayError; the true value makes a later
            // resume call refresh.
            displayError = true;

        }
    }

    /**
     * Acts only if the tab still shows the checked URL, which checkUrlAsync set through
     * onPageStarted. The flag is set on the controller held by the application object, not on this
     * tab, and the URL then loads through loadUrl.
     */
    @Override
    public void onCyradarFailure(NetworkException networkException)
    {
        if (getUrl().equals(mCheckingUrl))
        {
            tabHost.showUnSafeLinkWarning(mCheckingUrl, false, getPreveousLink(), null);
            //Disable cyradar check url
            BrowserApplication.getInstance().getBlockingSiteController().setCyradarBlock(true);
            loadUrl(mCheckingUrl);
        }
    }

    /**
     * mCheckingUrl is set before the check starts, so the callback can match its result.
     * onPageStarted shows the URL in the tab at once, and progress 10 stays below every screenshot
     * threshold.
     */
    public void checkUrlAsync(String url, String linkPre)
    {
        //check url
        mCheckingUrl = url;
        BlockingSiteController.Builder.checkUrlAsync(url, "", this);
        pendingCheckUrlAsync = true;
        onPageStarted(url);
        onProgressUpdate(10);
        Logger.log("site " + url);
    }

    /**
     * Only these five codes reach the host; any other error is ignored.
     */
    public void onReceivedError(int errorCode, boolean isMainFrame)
    {
        switch (errorCode)
        {
            case WebViewClient.ERROR_BAD_URL:
            case WebViewClient.ERROR_TIMEOUT:
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_AUTHENTICATION:
            case WebViewClient.ERROR_HOST_LOOKUP:
                displayError(errorCode, isMainFrame);
                break;
        }

    }


    /**
     * Only a main-frame error sets displayError, so resume refreshes only after a failed main
     * page. onPageStarted calls this with (0, false) to clear the error.
     */
    private void displayError(int errorCode, boolean isMainFrame)
    {
        displayError = isMainFrame;
        displayWarning = false;
        tabHost.displayError(errorCode, isMainFrame);

    }

    /**
     * onPageStarted passes false with a null threat to clear the warning; loadUnSafeWarning passes
     * true with the detected threat.
     */
    private void displayWarning(String url, boolean displayWarning, Threat threat)
    {
        this.displayWarning = displayWarning;
        displayError = false;
        tabHost.showUnSafeLinkWarning(url, displayWarning, getPreveousLink(), threat);

    }
}
