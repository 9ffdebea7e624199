package net.telrero.browsermini.view.feed;

import android.text.TextUtils;
import android.view.View;

import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.util.AppMarketLauncher;
import net.telrero.browsermini.util.LinkHelper;

/**
 * A tap on a sponsored app: its link opens in the current tab, or, for a store link or an app
 * without link, the app's store page opens.
 */
final class SponsoredItemClickListener implements View.OnClickListener {
    final SponsoredItem item;

    SponsoredItemClickListener(SponsoredItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Sponsored sponsored = (Sponsored) item.getTag();
        if (sponsored == null) {
            return;
        }
        String url = sponsored.getUrl();
        if (!TextUtils.isEmpty(url) && !LinkHelper.isAppLink(url)) {
            ((TabHost) item.getContext()).loadUrl(url);
        } else {
            AppMarketLauncher.openMarket(item.getContext(), TextUtils.isEmpty(url) ? sponsored.getPackageName() : url);
        }
    }
}
