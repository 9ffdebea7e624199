package net.telrero.adssdk;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import java.lang.reflect.InvocationTargetException;

import net.telrero.adssdk.api.ApiClient;
import net.telrero.adssdk.model.AdsModel;
import net.telrero.adssdk.ui.AdsWebView;
import net.telrero.adssdk.ui.InterstitialAdRenderer;
import net.telrero.common.config.AppConfig;

import retrofit.Call;

/**
 * Loads a full screen interstitial, shows it in a web view dialog, and closes it when page script
 * calls close.
 */
public final class InterstitialAdsLoader extends PopUpAdsLoader {

    /**
     * @param adsManager          current ad manager handling the request
     * @param adSize              current size of ad
     * @param context             activity which shows the popup of current ads loader
     * @param callback            callback checking whether the ad should display and receiving the response
     * @param adsDisplayInterface listener notified when the ad is shown or hidden
     */
    public InterstitialAdsLoader(AdsManager adsManager, AdsSize adSize, Context context, AdsCallback callback, AdsDisplayInterface adsDisplayInterface) {
        super(adsManager, adSize, context, callback, adsDisplayInterface);
    }

    @Override
    protected final void onSuccess(AdsModel model) {
        super.onSuccess((AdsModel.AdsInterstitial) model);
    }

    @Override
    public final Call createCall() {
        InterstitialAdsLoader adsLoader = this;
        AdsManager adsManager = this.manager;

        AppConfig appConfig = adsManager.getConfig();
        LoaderExcutor.LoaderInterface loaderInterface = ApiClient.createService(LoaderExcutor.LoaderInterface.class);
        // Only the resolution and product id are sent, and adSize is used only as the cache key.
        Call<AdsModel.AdsInterstitial> call = loaderInterface.loadInterstitial(
                appConfig.resolution, appConfig.productId);
        call.enqueue(adsLoader);

        return call;
    }

    @Override
    public final void onAction(String intent, String... params) {
        // Only "close" is handled and other actions are ignored. intent must not be null.
        if (intent.equals("close")) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final View loadViewObject(AdsModel data) throws InvocationTargetException, NoSuchMethodException,
            InstantiationException, IllegalAccessException {
        // Exceptions thrown while building the view are caught in PopUpAdsLoader.onAdReady, and no
        // dialog is shown.
        AdsWebView adsWebView = AdsWebView.createView(this.context, InterstitialAdRenderer.class);
        // Page script reaches JsBridge under the name "yolo", and only methods marked
        // JavascriptInterface can be called.
        adsWebView.addJavascriptInterface(new JsBridge(this), "yolo");
        Logger.log("adsWebView " + adsWebView);
        return adsWebView;
    }

    /**
     * bridging interface between Javascript on WebView and native Java code
     */
    private final class JsBridge {
        private OnAction onAction;

        public JsBridge(OnAction onAction) {
            this.onAction = onAction;
        }

        @JavascriptInterface
        public final void close() {
            // params is a one-element array holding null.
            this.onAction.onAction("close", new String[]{null});
        }

    }


}
