/*
 * Two-column grid of video thumbnails. Each item is bound into a VideoImageItem, given a click
 * listener that points back at this view, and tagged with its VideoItem. The owning card is kept
 * in feedView.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.model.feed.VideoItem;
import net.telrero.uicomponent.CollectionView;

public class VideoImageCollectionView extends CollectionView {

    BaseFeedView feedView;

    public VideoImageCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initialize(Context context) {
        super.initialize(context);
        setColumns(2);
        // The spacing is the 4dp margin resource converted to whole pixels.
        setSpacing(((int) getContext().getResources().getDimension(R.dimen.layout_margin_4dp)));
    }

    @Override
    protected final List<VideoItem> loadItems() {
        // The grid starts empty; its items arrive later through setItems.
        return new ArrayList<>();
    }

    @Override
    protected final View bindView(Object item, View view, ViewGroup parent) {
        VideoItem videoItem = (VideoItem) item;
        // A recycled view is reused. Otherwise video_image_item is inflated, and its root must be
        // a VideoImageItem.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.video_image_item, parent, false);
        }
        VideoImageItem imageItem = (VideoImageItem) view;
        imageItem.bindItem(videoItem);
        // A new listener is set on every bind, replacing the one left from the view's previous
        // item.
        imageItem.setOnClickListener(new VideoItemClickListener(this));
        imageItem.setTag(videoItem);
        return view;
    }

    public final void setFeedView(BaseFeedView feedView) {
        this.feedView = feedView;
    }
}
