/*
 * Exposes methods to page JavaScript that save a site and add it as a speed dial. addUrl and
 * addIcon build a Site and store it through SiteStore. Only when that succeeds do they post
 * tabHost.addSpeedDial to the Handler, and the returned string tells the page whether the site was
 * added.
 */
package net.telrero.browsermini.controllerv2;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.SiteStore;

/**
 * Used as javascript handler
 */
@SuppressWarnings("unused")
class YoloJsObject {

    TabHost tabHost;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread running the
     * constructor, which must have one. JavascriptInterface calls arrive on a WebView background
     * thread, and this moves the speed-dial update back to that looper.
     */
    private Handler handler;

    public YoloJsObject(TabHost tabHost) {
        this.tabHost = tabHost;
        handler = new Handler();
    }

    @JavascriptInterface
    public String echo(String msg) {
        return "Hello from Yolo Native: " + msg;
    }

    @JavascriptInterface
    public String addUrl(String id, String url, String title) {
        // Declared final so the posted Runnable can capture it.
        final Site site = new Site();
        site.setUrl(url);
        site.setId(id);
        site.setLabel(title);
        Logger.log("url " + url + " title " + title);

        String message;

        // The speed dial is added asynchronously, so the message returns before addSpeedDial runs;
        // a rejected site is never posted.
        if (SiteStore.add(site)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    tabHost.addSpeedDial(site);
                }
            });
            // The message has only a leading space here; unlike addIcon, no name is put in front
            // of it.
            message = " added!";
        } else {
            message = " not added!";
        }
        return message;
    }

    @JavascriptInterface
    public String addIcon(String id, String icon, String name, String url) {
        final Site site = new Site();
        site.setId(id);
        site.setUrl(url);
        site.setLabel(name);
        site.setIconLink(icon);
        Logger.log("id " + id + " url " + url + " name " + name);

        String message;
        if (SiteStore.add(site)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    tabHost.addSpeedDial(site);
                }
            });
            message = name + " added!";
        } else {
            message = name + " not added!";
        }
        return message;
    }
}
