package net.telrero.browsermini.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.NetworkUtils;

/**
 * This class is used to show on screen when the network has problems.
 */
public class NetworkErrorView extends LinearLayout {

    // Error title view.
    private TextView titleView;

    // Error summary view.
    private TextView summaryView;

    // Title and summary string ids.
    private int[] messageIds = new int[2];

    /**
     * The constructor.
     * @param context The context.
     * @param attrs The attribute set.
     */
    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finish inflate, Try to find the views we need and add the appropriate listeners.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These views exist only after inflation. Calling showError before onFinishInflate would
        // fail on a null titleView.
        titleView = (TextView) findViewById(R.id.errorTitle);
        summaryView = (TextView) findViewById(R.id.errorSummary);
        // The retry button's listener requires the context to be a TabHost.
        findViewById(R.id.networkRefresh).setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Show view error according to the error code.
     * @param errorCode The error code.
     */
    public final void showError(int errorCode) {
        // The default error message is network error.
        int title = R.string.network_error_connect_title;
        int cause = R.string.network_error_connect_cause;
        Logger.debug("errorCode " + errorCode);
        // Each listed WebViewClient code picks its own title and cause. Any other code falls to
        // the tips and poor-network messages, not the connect pair set above.
        switch (errorCode) {
            case WebViewClient.ERROR_BAD_URL:
                title = R.string.network_error_badurl_title;
                cause = R.string.network_error_badurl_cause;
                break;
            case WebViewClient.ERROR_TIMEOUT:
                title = R.string.network_error_timeout_title;
                cause = R.string.network_error_timeout_cause;
                break;
            case WebViewClient.ERROR_CONNECT:
                title = R.string.network_error_connect_title;
                cause = R.string.network_error_connect_cause;
                break;
            case WebViewClient.ERROR_AUTHENTICATION:
                title = R.string.network_error_authentication_title;
                cause = R.string.network_error_authentication_cause;
                break;
            case WebViewClient.ERROR_HOST_LOOKUP:
                // A failed host lookup is shown as a host-lookup error only while a network is
                // connected. With no connection it shows the connect error instead.
                if (NetworkUtils.isConnected(getContext())) {
                    // the device is connect to a network.
                    title = R.string.network_error_hostlookup_title;
                } else {
                    title = R.string.network_error_connect_title;
                }
                if (!NetworkUtils.isConnected(getContext())) {
                    // the device is NOT connect to a network.
                    cause = R.string.network_error_connect_cause;
                } else {
                    cause = R.string.network_error_hostlookup_cause;
                }
                break;
            default:
                // Show the default error message network error.
                title = R.string.network_error_tips;
                cause = R.string.network_error_poor;
                break;
        }
        // messageIds keeps the pair last shown.
        messageIds[0] = title;
        messageIds[1] = cause;
        titleView.setText(messageIds[0]);
        summaryView.setText(messageIds[1]);
    }
}
