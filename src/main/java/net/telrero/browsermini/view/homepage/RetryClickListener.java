package net.telrero.browsermini.view.homepage;

import android.view.View;

import net.telrero.browsermini.controllerv2.TabHost;

/**
 * Retry refreshes through the hosting context. The error view's context must be a TabHost, or the
 * cast throws ClassCastException.
 */
final class RetryClickListener implements View.OnClickListener {
    final NetworkErrorView view;

    /**
     * Constructs the new object of RetryClickListener.
     * @param view the network error view.
     */
    RetryClickListener(NetworkErrorView view) {
        this.view = view;
    }

    /**
     * Refreshes the page when the retry button is clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        ((TabHost) view.getContext()).refresh();
    }
}
