/*
 * A FrameLayout that loads, shows and periodically refreshes one ad. The constructor reads the ad
 * size and zone from XML attributes and stacks a hidden sizing placeholder, an empty view and a
 * progress spinner. All loads go through RefreshHandler: it picks a loader by size and passes this
 * view as both callbacks. onAdResponse swaps in the inflated ad view and schedules the next
 * refresh from the zone's refresh frame. Pause, resume and detach cancel or restart that timer and
 * notify the display listener.
 */
package net.telrero.adssdk.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.adsdk.library.res.R;

import java.lang.ref.WeakReference;

import net.telrero.adssdk.AdsCallback;
import net.telrero.adssdk.AdsDisplayInterface;
import net.telrero.adssdk.AdsLoaderInterface;
import net.telrero.adssdk.AdsManager;
import net.telrero.adssdk.AdsSize;
import net.telrero.adssdk.AdsViewInterface;
import net.telrero.adssdk.BaseAdsLoader;
import net.telrero.adssdk.CampaignAdsLoader;
import net.telrero.adssdk.InterstitialAdsLoader;
import net.telrero.adssdk.LifecycleHelper;
import net.telrero.adssdk.NamedValue;
import net.telrero.adssdk.TrackingButtonBehavior;
import net.telrero.adssdk.api.ApiException;
import net.telrero.adssdk.model.AdsModel;
import net.telrero.uicomponent.ProgressLoading;

import retrofit.Call;

public class AdsView<T extends View & AdsViewInterface> extends FrameLayout
        implements AdsCallback, AdsDisplayInterface, LifecycleHelper.LifecycleHelperCallback {
    /**
     * Only messages with this code are treated as refreshes, and cancelRefresh removes only these.
     */
    private static final int MESSAGE_REFRESH_ADS = 451;
    /**
     * Handed to each newly inflated ad view in onAdResponse; setting it later does not reach the
     * current ad view.
     */
    TrackingButtonBehavior trackingButtonBehavior;
    private ProgressLoading progressView;
    /**
     * Never laid out or shown; its measured height sets the height of the whole view.
     */
    private View placeholderView;
    private View emptyView;
    /**
     * True from the start of a refresh until a response or failure arrives; resume uses it to
     * restart the spinner.
     */
    private boolean loading;
    private T adView;
    /**
     * Null until the first successful response; onAdResponse compares it by reference to decide
     * between replacing and re-animating.
     */
    private AdsModel adsModel;
    /**
     * Holds only the latest request, which onDetachedFromWindow cancels.
     */
    private Call call;
    private AdsSize adType;
    private int zoneId;
    private AdsDisplayInterface displayListener;
    private AdsCallback callback;
    /**
     * Created in the constructor, so its messages run on the looper of the thread that built the
     * view.
     */
    private RefreshHandler refreshHandler;

    public AdsView(Context context, AttributeSet attr) {
        super(context, attr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attr, R.styleable.AdsView, 0, 0);
        // With no attribute the size defaults to BANNER; the fallback 0 passed to getInt is used
        // only when the attribute has no value.
        if (a.hasValue(R.styleable.AdsView_view_ads_type)) {
            adType = AdsSize.fromCode(a.getInt(R.styleable.AdsView_view_ads_type, 0));
        } else {
            adType = AdsSize.BANNER;
        }
        // Zone defaults to 0 when the attribute is unset.
        zoneId = a.getInt(R.styleable.AdsView_view_ads_zone, 0);
        refreshHandler = new RefreshHandler(this);
        View v;
        // The placeholder uses the same layout the ad will use, so the view has the ad's height
        // before any ad arrives; unknown sizes fall back to the banner layout.
        if (adType == AdsSize.BANNER) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.ads_view_app_promotion, this, false);
        } else if (adType == AdsSize.LARGE_BANNER) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.ads_view_app_promotion_large, this, false);
        } else {
            v = LayoutInflater.from(getContext()).inflate(R.layout.ads_view_app_promotion, this, false);
        }
        v.setVisibility(INVISIBLE);
        placeholderView = v;
        addView(placeholderView);
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_ads_empty, this, false);
        emptyView.setVisibility(INVISIBLE);
        addView(emptyView);
        // Added last so the spinner draws above the placeholder and empty view; ad views added
        // later draw above it.
        progressView = (ProgressLoading) LayoutInflater.from(context).inflate(R.layout.view_loading_progress, this, false);
        addView(progressView);

    }

    public void setTrackingButtonBehavior(TrackingButtonBehavior trackingButtonBehavior) {
        this.trackingButtonBehavior = trackingButtonBehavior;
    }

    public void setCallback(AdsCallback callback) {
        this.callback = callback;
    }

    public void setDisplayListener(AdsDisplayInterface displayListener) {
        this.displayListener = displayListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent spec and height from the placeholder. For example, a 320 px
        // exact width and a placeholder measuring 100 px give every child an exact 320x100 spec
        // and a 320x100 view.
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        measureChild(placeholderView, widthMeasureSpec, heightMeasureSpec);
        int h = placeholderView.getMeasuredHeight();
        if (adView != null) {
            adView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        progressView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        emptyView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // All children are stacked at the top-left; the placeholder is skipped, which keeps it off
        // screen.
        emptyView.layout(0, 0, emptyView.getMeasuredWidth(), emptyView.getMeasuredHeight());
        progressView.layout(0, 0, progressView.getMeasuredWidth(), progressView.getMeasuredHeight());
        if (adView != null) {
            adView.layout(0, 0, adView.getMeasuredWidth(), adView.getMeasuredHeight());
        }
    }

    @Override
    public void resume() {
        // With an ad on screen, the timer restarts for a full refresh period and the display is
        // reported again; without one, only an in-flight load's spinner is resumed.
        if (adsModel != null) {
            cancelRefresh();
            scheduleRefresh(adsModel);
            onDisplay(AdsManager.getInstance(), adsModel);
        } else if (loading) {
            progressView.startLoading();
        }
    }

    @Override
    public void pause() {
        // Reports a hide even when no ad has arrived yet, in which case the model passed is null.
        cancelRefresh();
        progressView.stopLoading();
        onHide(AdsManager.getInstance(), adsModel);
    }

    private void scheduleRefresh(AdsModel ads) {
        // The refresh frame is in seconds; 30 becomes a 30000 ms delay. Zero or negative disables
        // auto-refresh.
        long time = ads.getAdZone().getRefreshFrame();
        if (time > 0) {
            refreshHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH_ADS, time * 1000);
        }
    }

    private void cancelRefresh() {
        refreshHandler.removeMessages(MESSAGE_REFRESH_ADS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for lifecycle resume/pause callbacks only while attached; onDetachedFromWindow
        // removes it.
        AdsManager.getInstance().getLifecycleHelper().addCallback(this);
        // The first load starts when a view without an ad is attached; later ones come from the
        // refresh timer.
        if (adsModel == null) {
            refreshHandler.sendEmptyMessage(MESSAGE_REFRESH_ADS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters before pausing, then cancels the latest request.
        AdsManager.getInstance().getLifecycleHelper().removeCallback(this);
        pause();
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean shouldDisplay(AdsModel adsModel) {
        // Accepts every model; no ad is filtered out here.
        return true;
    }

    /**
     * The same model instance only replays the animation. A different instance replaces the ad
     * view. The outer callback is notified before the view changes.
     */
    @Override
    public void onAdResponse(AdsManager adsManager, AdsSize adType, AdsModel adsModel, BaseAdsLoader loader) {
        // Clears the loading state whichever model arrived, before the outer callback runs.
        loading = false;
        progressView.stopLoading();
        progressView.setVisibility(INVISIBLE);
        emptyView.setVisibility(INVISIBLE);
        if (callback != null) {
            callback.onAdResponse(adsManager, adType, adsModel, loader);
        }
        // Reference comparison: an equal but distinct model instance still rebuilds the ad view.
        if (this.adsModel != adsModel) {
            this.adsModel = adsModel;
            View oldView = adView;
            if (oldView != null) {
                removeView(oldView);
            }

            // Stays null for formats other than "app_promotion", leaving no ad view after the old
            // one was removed.
            View adsView = null;
            NamedValue adFormat = adsModel.getAdFormat();
            if (adFormat != null) {
                switch (adFormat.getName()) {
                    case "app_promotion": {
                        if (adType == AdsSize.BANNER) {
                            adsView = LayoutInflater.from(getContext()).inflate(R.layout.ads_view_app_promotion, this, false);
                        } else if (adType == AdsSize.LARGE_BANNER) {
                            adsView = LayoutInflater.from(getContext()).inflate(R.layout.ads_view_app_promotion_large, this, false);
                        }
                        ((AdsViewInterface) adsView).setAdsModel(adsModel);
                        break;
                    }
                }
            }
            //noinspection unchecked
            adView = (T) adsView;
            if (adView != null) {
                addView(adView);

                ((AdsViewInterface) adView).setTrackingButtonBehavior(trackingButtonBehavior);
            }
        } else {
            ((AdsViewInterface) adView).animateAdsView();
        }
        // Display is reported on every response. cancelRefresh then schedules, so only one refresh
        // message is pending.
        onDisplay(adsManager, adsModel);
        cancelRefresh();
        scheduleRefresh(adsModel);
    }

    @Override
    public void onFailure(ApiException t) {
        loading = false;
        progressView.stopLoading();
        progressView.setVisibility(INVISIBLE);
        // A failed refresh keeps the current ad visible; the empty view appears only if nothing
        // has been shown yet.
        if (adsModel == null && adView == null) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDisplay(AdsManager adsManager, AdsModel adsModel) {
        if (displayListener != null) {
            displayListener.onDisplay(adsManager, adsModel);
        }
    }

    @Override
    public void onHide(AdsManager adsManager, AdsModel adsModel) {
        if (displayListener != null) {
            displayListener.onHide(adsManager, adsModel);
        }
    }

    /**
     * Static and holding a WeakReference, so a pending delayed message does not keep the view
     * reachable.
     */
    private static final class RefreshHandler extends Handler {
        private WeakReference<AdsView> viewRef;

        public RefreshHandler(AdsView adsView) {
            viewRef = new WeakReference<>(adsView);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            AdsView view = viewRef.get();
            // Once the view has been collected, the message is dropped and no load starts.
            if (view != null) {
                switch (msg.what) {
                    case MESSAGE_REFRESH_ADS: {
                        AdsManager adsManager = AdsManager.getInstance();
                        AdsCallback callback = view.callback;
                        AdsDisplayInterface displayListener = view.displayListener;
                        view.callback = callback;
                        view.displayListener = displayListener;
                        // The spinner and loading flag are set before the loader starts, so a
                        // quick callback clears them afterwards.
                        view.progressView.startLoading();
                        view.loading = true;
                        Context context = view.getContext();
                        AdsSize adType = view.adType;
                        AdsLoaderInterface loader;
                        int zone = view.zoneId;
                        // FULL_BANNER uses the interstitial loader without a zone; both banner
                        // sizes pass the zone as a string; any other size throws on the handler's
                        // thread.
                        if (adType == AdsSize.FULL_BANNER) {
                            loader = new InterstitialAdsLoader(adsManager, adType, context, view, view);
                        } else if (adType == AdsSize.BANNER || adType == AdsSize.LARGE_BANNER) {
                            loader = new CampaignAdsLoader(adsManager, adType, context, String.valueOf(zone), view, view);
                        } else {
                            throw new IllegalArgumentException("not support ads type " + adType);
                        }
                        // Replaces the previous call reference, so only the newest request can be
                        // cancelled on detach.
                        view.call = loader.load();
                        break;
                    }
                }
            }
        }
    }

}
