package net.telrero.browsermini.view.feed;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.feed.VideoResponse;
import net.telrero.browsermini.network.ResultCallback2;
import net.telrero.browsermini.network.error.NetworkException;

final class VideoSyncCallback extends ResultCallback2<VideoResponse> {

    final VideoNewsWidget widget;

    VideoSyncCallback(VideoNewsWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onResponse(VideoResponse response) {
        widget.applyResponse(response);
        BrowserApplication.getInstance().getFeedDataProvider().save("VIDEO", response);
        widget.stopAnimation();
    }

    @Override
    public final void onFailure(NetworkException e) {
        widget.stopAnimation();
    }
}
