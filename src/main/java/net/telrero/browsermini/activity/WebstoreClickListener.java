/*
 * Closes the webstore panel on the home page. It hides the panel, sends the current tab back to
 * the home address if that tab was showing the webstore URL, and marks the webstore button
 * inactive.
 */
package net.telrero.browsermini.activity;

import android.view.View;

final class WebstoreClickListener implements View.OnClickListener {
    final YoloBrowserV2Activity activity;

    WebstoreClickListener(final YoloBrowserV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.homePageContainer.hideWebstore();
        if (this.activity.currentTab != null && "http://api.browser.example/common/webstore/store".equals(this.activity.currentTab.getUrl())) {
            this.activity.loadUrl("yolo:home");
        }
        this.activity.homePageContainer.getWebstoreButton().setActive(false);
    }
}
