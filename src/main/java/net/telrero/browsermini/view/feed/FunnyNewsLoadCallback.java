package net.telrero.browsermini.view.feed;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.feed.FunnyData;
import net.telrero.adssdk.api.ResponseCallback;
import net.telrero.browsermini.network.error.NetworkException;

final class FunnyNewsLoadCallback extends ResponseCallback {

    final FunnyNewsWidget widget;

    FunnyNewsLoadCallback(FunnyNewsWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onResponse(Object response) {
        FunnyData rsp = (FunnyData) response;
        widget.showData(rsp);
        // Saves the widget's funnyData rather than rsp, so it must come after showData; on failure
        // only the animation stops.
        BrowserApplication.getInstance().getFeedDataProvider().save("FUNNY", widget.funnyData);
        widget.stopAnimation();
    }

    @Override
    public final void onFailure(NetworkException e) {
        widget.stopAnimation();
    }
}
