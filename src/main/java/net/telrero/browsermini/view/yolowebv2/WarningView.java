/*
 * Shows a malware or phishing warning inside a scrolling layout and lets the user go back, open a
 * help page or continue to the flagged site. onFinishInflate wires the three controls and text
 * colours, so the view must be inflated from a layout holding those ids before showThreat is
 * called. showThreat stores the URL and name and fills the title and message for the threat kind.
 * continueToSite later records the stored URL in SiteStore and loads it through the hosting
 * TabHost.
 */
package net.telrero.browsermini.view.yolowebv2;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.widget.TextView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.controllerv2.Threat;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.SiteStore;

public class WarningView extends NestedScrollView {
    private String siteName;
    private String siteUrl;
    private TextView titleView;
    private TextView messageView;

    public WarningView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = (TextView) findViewById(R.id.malwareTitle);
        this.messageView = (TextView) findViewById(R.id.malwareMessage);
        findViewById(R.id.backMalware).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.goMalware).setOnClickListener(new ProceedClickListener(this));
        findViewById(R.id.powerby).setOnClickListener(new HelpClickListener(this));
        this.titleView.setTextColor(getResources().getColor(R.color.white));
        this.messageView.setTextColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.backMalware)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.goMalware)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.powerbyText)).setTextColor(getResources().getColor(R.color.white));
    }

    public final void showThreat(String url, String name, Threat threat) {
        String message;
        Logger.log("site " + url + " threat " + threat);
        this.siteUrl = url;
        this.siteName = name;
        // A null threat still stores the URL and name but leaves the previous title and message on
        // screen.
        if (threat != null) {
            String title;
            // Any non-null threat other than MALICIOUS gets the phishing wording.
            if (threat == Threat.MALICIOUS) {
                title = getContext().getString(R.string.malware_warning_title);
            } else {
                title = getContext().getString(R.string.phishing_warning_title);
            }
            this.titleView.setText(title);
            if (threat == Threat.MALICIOUS) {
                // The message resource is a format string that receives the URL as its single
                // argument.
                message = String.format(getContext().getString(R.string.malwar_warning_message), new Object[]{url});
            } else {
                message = String.format(getContext().getString(R.string.phishing_warning_message), new Object[]{url});
            }
            this.messageView.setText(message);
        }
    }

    public final void continueToSite() {
        // Uses the URL from the most recent showThreat call, which is null if showThreat was never
        // called, and records it before loading.
        SiteStore.add(this.siteUrl);
        ((TabHost) getContext()).loadUrl(this.siteUrl);
    }
}
