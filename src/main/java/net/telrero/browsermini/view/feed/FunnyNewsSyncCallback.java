/*
 * Callback for the funny-news sync. The response goes to the widget, then the widget's funnyData
 * field is stored under the FUNNY key, and then the loading animation stops. On failure only the
 * animation stops.
 */
package net.telrero.browsermini.view.feed;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.feed.FunnyData;
import net.telrero.browsermini.network.ResultCallback2;
import net.telrero.browsermini.network.error.NetworkException;

final class FunnyNewsSyncCallback extends ResultCallback2<FunnyData> {

    final FunnyNewsWidget widget;

    FunnyNewsSyncCallback(FunnyNewsWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onResponse(FunnyData rsp) {
        widget.showData(rsp);
        // What is stored is the widget's funnyData field as it stands after showData has run, not
        // the rsp argument.
        BrowserApplication.getInstance().getFeedDataProvider().save("FUNNY", widget.funnyData);
        widget.stopAnimation();
    }

    @Override
    public final void onFailure(NetworkException e) {

        widget.stopAnimation();
    }
}
