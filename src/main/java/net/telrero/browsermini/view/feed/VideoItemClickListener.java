package net.telrero.browsermini.view.feed;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.Locale;

import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.controllerv2.WidgetHelper;
import net.telrero.browsermini.model.feed.VideoItem;
import net.telrero.browsermini.model.feed.WidgetFeed;

final class VideoItemClickListener implements View.OnClickListener {

    final VideoImageCollectionView collectionView;

    VideoItemClickListener(VideoImageCollectionView collectionView) {
        this.collectionView = collectionView;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be a VideoItem and the context a TabHost, or the casts fail.
        VideoItem item = (VideoItem) v.getTag();
        ((TabHost) v.getContext()).loadUrl(item.getUrl());
        if (collectionView.feedView != null) {
            WidgetFeed feed = collectionView.feedView.getFeed();
            if (feed != null) {
                Answers.getInstance().logCustom(new CustomEvent(Locale.getDefault().getCountry() + "_" + WidgetHelper.getWidgetKeyString(feed)));
            }
        }
    }
}
