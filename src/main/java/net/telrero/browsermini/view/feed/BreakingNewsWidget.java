/*
 * Shows a single-column list of news items for one feed key, fetched through the application's
 * feed data provider. onContentReady wires the list, the adapter and the prev/next buttons around
 * one shared items list. setFeed loads content only while that list is empty; otherwise it
 * refreshes the list once when needValidate is set. bindContent shows cached data at once when the
 * provider has it, and reload and loadPage start an async load whose callback delivers the data.
 * Subclasses override only getFeedKey, so the layout, adapter and loading flow are shared by
 * several feeds.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.adapter.BaseListAdapter;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.model.feed.Feed;
import net.telrero.browsermini.model.feed.WidgetFeed;
import net.telrero.browsermini.network.DataEnvelope;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.collectionviewadapter.CollectionAdapterView;

public class BreakingNewsWidget extends BaseFeedView<Feed> {
    private CollectionAdapterView newsList;
    private BreakingNewsAdapter adapter;
    private ImageView prevIcon;
    private ImageView nextIcon;
    private TextView prevText;
    private TextView nextText;
    /**
     * Set true in onAttachedToWindow and false in onDetachedFromWindow; here it is only read when
     * showData logs.
     */
    private boolean attached;
    /**
     * When true and items already exist, the next setFeed calls newsList.refresh() and then clears
     * the flag, so the refresh runs once per setting.
     */
    private boolean needValidate;
    /**
     * Passed with the constant 4 to every provider request in this class; as a Java int field it
     * is 0 unless something assigns it.
     */
    int refreshInterval;


    public BreakingNewsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onContentReady(ViewGroup items) {
        newsList = (CollectionAdapterView) findViewById(R.id.contentNews);
        newsList.setColumnCount(1);
        prevText = (TextView) findViewById(R.id.prev);
        nextText = (TextView) findViewById(R.id.next);
        prevIcon = (ImageView) findViewById(R.id.prevIcon);
        nextIcon = (ImageView) findViewById(R.id.nextIcon);
        // The adapter is built on this same list object, so showData's clear and addAll followed
        // by notifyDataSetChanged is what updates the rows; assigning a new list to items would
        // leave the adapter on the old one.
        this.items = new ArrayList<Feed>();
        adapter = new BreakingNewsAdapter(this.items);
        newsList.setAdapter(adapter);
        findViewById(R.id.prevBtn).setOnClickListener(new BreakingNewsPrevListener(this));
        findViewById(R.id.nextBtn).setOnClickListener(new BreakingNewsNextListener(this));
        // Applies the current theme as soon as the views exist; the cast requires the hosting
        // context to be a YoloBrowserV2Activity and throws ClassCastException otherwise.
        onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
        Logger.log("");
    }

    @Override
    public void onApply(ThemeController themeController) {
        super.onApply(themeController);
        // The text views and icons are looked up together in onContentReady, so a theme applied
        // before that only reaches the parent's styling.
        if (prevText != null && nextText != null) {
            prevIcon.setImageResource(themeController.getTheme().getPrevIconRes());
            nextIcon.setImageResource(themeController.getTheme().getNextIconRes());
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.breaking_news_content;
    }

    @Override
    public final void setFeed(WidgetFeed feed) {
        this.feed = feed;
        // Only the first bind, while the shared list is still empty, fetches; later setFeed calls
        // keep the items already shown.
        if (items == null || items.size() == 0) {
            // The loading animation started here ends in bindContent when cached data exists, or
            // later through the load callback.
            prepareAnimation();
            bindContent(feed);
        } else {
            Logger.log("needValidate " + needValidate + " data " + (items == null ? 0 : items.size()));
            if (needValidate) {
                newsList.refresh();
                needValidate = false;
            }
        }
        onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
    }

    @Override
    protected final void reload() {
        loadPage(0);
    }

    @Override
    public final void bindContent(final WidgetFeed feed) {
        adapter.setFeed(feed);
        // getAndSyncIfNeed returns the cached envelope, or null when nothing is cached, in which
        // case the loading state stays until the callback runs.
        DataEnvelope data = (DataEnvelope) BrowserApplication.getInstance().getFeedDataProvider().getAndSyncIfNeed(getFeedKey(), new
                BreakingNewsFeedCallback(this), 4, refreshInterval);
        if (data != null) {
            // Unchecked cast: the envelope's payload is expected to be a list of Feed for every
            // key these widgets use.
            showData((List<Feed>) data.getData());
            stopAnimation();
        }
    }

    final void loadPage(int page) {
        // The prev and next buttons have already moved the counter, so the result adds nothing.
        BrowserApplication.getInstance().getFeedDataProvider().loadASync(getFeedKey(), new BreakingNewsPagedCallback(this, 0), 4, refreshInterval);
    }

    protected String getFeedKey() {
        return "BREAKINGNEWS";
    }

    final void showData(List<Feed> data) {
        Logger.log("data " + items.size() + " datas " + (data == null ? 0 : data.size()) + " feed " + getFeed().getType());
        // Clearing first makes each call replace the rows instead of appending; with null data the
        // list simply ends up empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
            Logger.log("this.data " + items.size() + " isAttach " + attached);
            adapter.notifyDataSetChanged();
            Logger.log("this.data1 " + items.size());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        attached = true;
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Chooses a large-image layout for the first row and the standard feed layout for the rest,
     * binding each row to its Feed.
     */
    static final class BreakingNewsAdapter extends BaseListAdapter {
        WidgetFeed feed;
        public BreakingNewsAdapter(List items) {
            super(items, 4);
        }

        @Override
        public final int getItemViewType(int position) {
            // Example: position 0 gives type 0 and the bigimage_feed layout, while positions 1, 2,
            // 3 and so on give type 1 and the feed layout.
            return position == 0 ? 0 : 1;
        }

        @Override
        public final View createItemView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            // A recycled view is reused as it is, so the layout chosen here is right only when the
            // recycled view was built for the same type.
            if (convertView == null) {
                if (viewType == 0) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bigimage_feed, parent, false);
                } else {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed, parent, false);
                }
            }

            // A null item hides the row with INVISIBLE rather than GONE, so it keeps its space in
            // the list.
            if ((Feed) getItem(position) == null) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                ((BreakingNewsItem) convertView).bind((Feed) getItem(position));
                // The row's Feed is kept as the view tag, together with a fresh click listener
                // bound to this adapter.
                convertView.setTag(getItem(position));
                convertView.setOnClickListener(new NewsItemClickListener(this));
            }
            return convertView;
        }

        /**
         * Called from bindContent before any data arrives, so the adapter holds the widget's feed
         * from the first bind onward.
         */
        public final void setFeed(WidgetFeed feed) {
            this.feed = feed;
        }
    }
}
