/*
 * Install-style button that, when clicked with a campaign set, starts a CampaignRedirectThread and
 * swaps its label for a progress bar until the thread reports back. onFinished restores the label
 * and passes the resulting link to the behavior, if any. AppPromotionView sets campaign directly
 * and the behavior through setBehavior.
 */
package net.telrero.adssdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsdk.library.res.R;

import net.telrero.adssdk.CampaignRedirectThread;
import net.telrero.adssdk.Logger;
import net.telrero.adssdk.TrackingButtonBehavior;

public class TrackingButton extends RelativeLayout implements View.OnClickListener,
        CampaignRedirectThread.CampaignRedirectCallback {

    private ProgressBar progressBar;
    private TextView statusText;
    /**
     * Package-private so AppPromotionView can assign it directly; while it is null, clicks do
     * nothing.
     */
    CampaignRedirectThread.ICampaign campaign;
    private TrackingButtonBehavior behavior;

    public TrackingButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflates its own content, so the progress bar and label lookups below find views inside
        // it.
        addView(LayoutInflater.from(context).inflate(R.layout.view_btn_install_app_promotion, this, false));
        progressBar = ((ProgressBar) findViewById(R.id.loading));
        statusText = ((TextView) findViewById(R.id.text));
        setOnClickListener(this);
    }

    public final void setStatusText(int resource) {
        this.statusText.setText(resource);
    }

    @Override
    public void onClick(View v) {
        if (campaign != null) {
            // Each click starts a new thread with this button as its callback.
            new CampaignRedirectThread<>(campaign, "", this).start();
        }
    }


    @Override
    public void onStartProcessing() {
        Logger.log("");

        // INVISIBLE rather than GONE keeps the label's space, so the button's size does not change
        // while processing.
        progressBar.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFinished(String link) {
        Logger.log("");

        progressBar.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.VISIBLE);
        if (behavior != null) {
            // The link is handed on only when a behavior has been set; otherwise it is dropped.
            behavior.onReceiveTrackingUrl(link);
        }
    }

    public final void setBehavior(TrackingButtonBehavior trackingButtonBehavior) {
        behavior = trackingButtonBehavior;
    }
}
