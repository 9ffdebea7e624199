/*
 * Video card backed by the feed data provider's VIDEO entry and paged by a next-page token.
 * setFeed binds only while no response is held, and bindContent reads the cache, syncing through
 * VideoSyncCallback. reload fetches afresh through VideoLoadCallback, and applyResponse stores
 * each response along with its next token and its items.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.feed.VideoResponse;
import net.telrero.browsermini.model.feed.WidgetFeed;
import net.telrero.browsermini.util.Logger;

public class VideoNewsWidget extends BaseFeedView<VideoResponse> {

    private VideoImageCollectionView collectionView;

    private VideoResponse response;
    /**
     * Token taken from the last response's getNext and passed on as the page to request.
     */
    private String nextPage;

    public VideoNewsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.video_news_widget;
    }

    @Override
    protected final void onContentReady(ViewGroup container) {
        collectionView = (VideoImageCollectionView) findViewById(R.id.videoImageCollectionView);
        collectionView.setFeedView(this);
    }

    @Override
    public final void setFeed(WidgetFeed feed) {
        // Once a response is held, later setFeed calls only reapply the theme.
        if (response == null) {
            prepareAnimation();
            bindContent(feed);
        }
        YoloBrowserV2Activity v2Activity = (YoloBrowserV2Activity) getContext();
        onApply(v2Activity.getThemeController());
    }

    @Override
    protected final void reload() {
        super.reload();
        // nextPage is cleared first, so reload always passes null and requests the first page.
        nextPage = null;
        BrowserApplication.getInstance().getFeedDataProvider().loadASync("VIDEO", new VideoLoadCallback(this), nextPage);
    }

    @Override
    public final void bindContent(WidgetFeed feed) {
        Logger.debug("");
        VideoResponse rsp = (VideoResponse) BrowserApplication.getInstance().getFeedDataProvider()
                .getAndSyncIfNeed("VIDEO", new VideoSyncCallback(this), nextPage);
        applyResponse(rsp);
        // A null result leaves the animation running until the sync callback acts.
        if (rsp != null) {
            stopAnimation();
        }
    }

    final void applyResponse(VideoResponse response) {
        Logger.debug("");
        // The response is stored even when null, which lets the next setFeed bind again.
        this.response = response;
        if (this.response != null) {
            nextPage = this.response.getNext();
            collectionView.setItems(this.response.getItem());
        }
    }
}
