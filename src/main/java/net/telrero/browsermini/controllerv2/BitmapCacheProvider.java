/*
 * Captures view snapshots as bitmaps and keeps them per tab: one home-page screenshot, plus a
 * favicon map and a screenshot map, both keyed by TabEntity. Screenshots come from the view passed
 * to setCaptureView, so it must be set before addScreenShot(TabEntity) or a live capture in
 * getScreenShot. getScreenShot picks the home shot, a cached shot, a fresh capture or the pending
 * field, in that order.
 */
package net.telrero.browsermini.controllerv2;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import net.bribeza.ui.dragrecycleview.DragLogger;
import net.telrero.browsermini.util.Logger;

public class BitmapCacheProvider {

    private View captureView;
    private Bitmap homePageScreenShot;
    private Bitmap pendingScreenShot;
    private Map<TabEntity, Bitmap> favIcons = new HashMap<>();
    private Map<TabEntity, Bitmap> screenShots = new HashMap<>();

    public void setCaptureView(View captureView) {
        this.captureView = captureView;
    }

    /**
     * Turns the drawing cache on for a moment, with a transparent background and full opacity, and
     * builds it. The three original settings are restored on both paths, and the method returns
     * null when no cache bitmap can be built.
     */
    Bitmap getViewBitmap(View view) {

        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        float alpha = view.getAlpha();
        view.setAlpha(1.0f);

        // Discards any cache drawn under the old non-zero background before rebuilding.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            DragLogger.log("can not get bitmap from view");
            view.setAlpha(alpha);
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
        } else {
            // Created before destroyDrawingCache, since that call releases the cache bitmap.
            Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
            view.destroyDrawingCache();
            view.setAlpha(alpha);
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return bitmap;
        }
        return null;
    }

    public void setHomePageScreenShot(View view) {
        setHomePageScreenShot(getViewBitmap(view));
    }

    public void setHomePageScreenShot(Bitmap bitmap) {
        homePageScreenShot = bitmap;
    }

    public void addFavIcon(TabEntity tabEntity, Bitmap bitmap) {
        favIcons.put(tabEntity, bitmap);
        Logger.log("add fav icon " + bitmap);
    }

    public Bitmap getFavIcon(TabEntity tabEntity) {
        return favIcons.get(tabEntity);
    }

    /**
     * Captures from captureView, not from the tab's own WebView; a failed capture stores null for
     * the tab.
     */
    public void addScreenShot(TabEntity tabEntity) {
        addScreenShot(tabEntity, getViewBitmap(captureView));
    }

    public void addScreenShot(TabEntity tabEntity, Bitmap screenShot) {
        screenShots.put(tabEntity, screenShot);
    }

    /**
     * Example: a tab whose URL is "yolo:home" always gets the home shot. Another tab with no
     * cached entry and a shown WebView gets a fresh capture, which is cached for the next call. A
     * hidden or null WebView, or a failed capture, yields pendingScreenShot.
     */
    public Bitmap getScreenShot(TabEntity tabEntity) {
        Bitmap screenShot;
        if ("yolo:home".equals(tabEntity.getUrl())) {
            screenShot = homePageScreenShot;
        } else {
            screenShot = screenShots.get(tabEntity);
            Logger.log("screenShot  from caches " + screenShot);
            if (screenShot == null) {
                WebView webView = tabEntity.getWebView();
                Logger.log("screenShot  from webView " + webView);
                if (webView != null && webView.isShown()) {
                    Bitmap viewBitmap = getViewBitmap(captureView);
                    Logger.log("screenShot  from webview " + screenShot);
                    if (viewBitmap == null) {
                        screenShot = pendingScreenShot;
                    } else {
                        addScreenShot(tabEntity, viewBitmap);
                        screenShot = viewBitmap;
                    }
                } else {
                    screenShot = pendingScreenShot;
                }
            }
        }
        return screenShot;
    }
}
