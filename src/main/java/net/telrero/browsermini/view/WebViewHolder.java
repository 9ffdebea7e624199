/*
 * Frame that shows either the tab's web view or, in its place, a threat warning or a network error
 * page. Both pages come from view stubs that are inflated the first time they must show and reused
 * after that. While one of them covers the slot, the web view slot is INVISIBLE rather than GONE.
 * setWebView puts a new web view in the slot and clears any warning or error.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.controllerv2.Threat;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.homepage.NetworkErrorView;
import net.telrero.browsermini.view.yolowebv2.WarningView;

public class WebViewHolder extends FrameLayout {
    private NetworkErrorView networkErrorView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setLayerType(View.LAYER_TYPE_NONE, null);
        warningStub = (ViewStub) findViewById(R.id.warningStub);
        webViewPlacement = (FrameLayout) findViewById(R.id.webViewPlacement);
        errorStub = (ViewStub) findViewById(R.id.errorStub);

    }

    private WarningView warningView;
    private FrameLayout webViewPlacement;
    private ViewStub warningStub;


    private ViewStub errorStub;

    public WebViewHolder(Context context,AttributeSet attributeSet) {
        super(context, attributeSet);


    }

    public final void showWarning(boolean show, String site, String preveousLink, Threat threat) {
        setVisibility(VISIBLE);
        // A stub can inflate only once, so the view is kept; hiding before the first show inflates
        // nothing.
        if (show && warningView == null) {
            warningView = (WarningView) warningStub.inflate();
        }
        Logger.log("show " + show + " site " + site + " threat " + threat + " preveousLink " + preveousLink);
        Logger.log("warningview " + warningView);
        if (warningView != null) {
            // The threat details are updated even when the warning is being hidden.
            warningView.showThreat(site, preveousLink, threat);
            warningView.setVisibility(show ? VISIBLE : GONE);
        }

        webViewPlacement.setVisibility(show ? INVISIBLE : VISIBLE);
        // Every load, tab switch and warning hides an inflated error view; a failed load shows it
        // again through showNetworkError.
        if (networkErrorView != null)
            networkErrorView.setVisibility(GONE);
    }
    public final void showNetworkError(int code, boolean show){
        setVisibility(VISIBLE);
        if (show && networkErrorView == null) {
            networkErrorView = (NetworkErrorView) errorStub.inflate();
        }
        Logger.log("show " + show);

        // Showing an error hides the warning, but hiding the error leaves the warning as it is.
        if (show && warningView != null) {
            warningView.setVisibility(GONE);
        }

        webViewPlacement.setVisibility(show ? INVISIBLE : VISIBLE);
        if (networkErrorView != null) {
            networkErrorView.showError(code);
            networkErrorView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public final void setWebView(TabEntity tab) {

        // The slot holds one web view at a time, so the previous tab's view is removed first.
        webViewPlacement.removeAllViews();
        webViewPlacement.addView(tab.generateWebView(getContext()));
        showWarning(false, null, null, null);

    }
}
