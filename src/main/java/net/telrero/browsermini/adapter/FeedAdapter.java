/*
 * Builds the home feed in a RecyclerView, where each WidgetFeed's type number selects the card
 * layout used to show it. getItemViewType passes that type to onCreateViewHolder, which inflates
 * the matching layout. Each layout's root view must be a BaseFeedView, or the specific widget
 * subclass it is cast to. onBindViewHolder then gives the card its title, its feed and its
 * position as a tag. The list is read directly, so callers change it and notify the adapter
 * themselves.
 */
package net.telrero.browsermini.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.model.feed.WidgetFeed;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.feed.BaseFeedView;
import net.telrero.browsermini.view.feed.BigSponsoredWidget;
import net.telrero.browsermini.view.feed.BreakingNewsWidget;
import net.telrero.browsermini.view.feed.BusinessNewsWidget;
import net.telrero.browsermini.view.feed.EntertainmentNewsWidget;
import net.telrero.browsermini.view.feed.ManagerCardWidget;
import net.telrero.browsermini.view.feed.SmallSponsoredWidget;
import net.telrero.browsermini.view.feed.SportNewsWidget;
import net.telrero.browsermini.view.feed.WorldNewsWidget;
import net.telrero.browsermini.view.homepage.LeftPanelView;

/**
 * Adapter for view feed
 */

public final class FeedAdapter extends RecyclerView.Adapter {
    private List<WidgetFeed> feeds;
    /**
     * Stored by the constructor but not read by any method here.
     */
    private LeftPanelView leftPanel;

    public FeedAdapter(List<WidgetFeed> feeds, LeftPanelView leftPanel) {
        this.feeds = feeds;
        this.leftPanel = leftPanel;
    }

    /**
     * The feed's type doubles as the RecyclerView view type, so cards of the same type share
     * recycled holders.
     */
    @Override
    public final int getItemViewType(int position) {
        return this.feeds.get(position).getType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseFeedView itemView = null;
        // Types 0 to 10 and 12 to 14 each map to one layout. Any other type leaves itemView null,
        // and RecyclerView.ViewHolder rejects a null view, so every feed type must be one of
        // these. Each cast needs the layout's root class to match the class named, or it throws
        // ClassCastException.
        switch (viewType) {
            case 0:
                itemView = (BaseFeedView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.topsite_card_layout, parent, false);
                break;
            case 1:
                itemView = (BaseFeedView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sponsored_layout, parent, false);
                break;
            case 2:
                itemView = (BreakingNewsWidget) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.breaking_news_card_layout, parent, false);
                break;
            case 3:
                Logger.log("BaseFeedView SMALL_SPONSORED_CARD");
                itemView = (SmallSponsoredWidget) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.small_sponsored_card_layout, parent, false);
                break;
            case 4:
                itemView = (BaseFeedView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.site_list_card_layout, parent, false);
                break;
            case 5:
                itemView = (BaseFeedView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.entertainment_site_list_card_layout, parent, false);
                break;
            case 6:
                itemView = (BusinessNewsWidget) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.business_news_card_layout, parent, false);
                break;
            case 7:
                itemView = (SportNewsWidget) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sport_news_card_layout, parent, false);
                break;
            case 8:
                itemView = (EntertainmentNewsWidget) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.entertainment_news_card_layout, parent, false);
                break;
            case 9:
                itemView = (BigSponsoredWidget) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.big_sponsored_card_layout, parent, false);
                break;
            case 10:
                itemView = (WorldNewsWidget) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.world_news_card_layout, parent, false);
                break;
            case 12:
                itemView = (BaseFeedView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.funny_card_layout, parent, false);
                break;
            case 13:
                itemView = (BaseFeedView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video_card_layout, parent, false);
                break;
            case 14:
                itemView = (ManagerCardWidget) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.manager_card_layout, parent, false);
                break;
        }

        // Every card is wrapped in the same plain holder type. The card view itself carries the
        // binding logic through setTitle and setFeed.
        return new FeedViewHolder(itemView);
    }

    /**
     * The id is the feed type rather than the position, so two feeds of the same type share an id.
     */
    @Override
    public final long getItemId(int position) {
        return (long) this.feeds.get(position).getType();
    }

    /**
     * Title, feed and tag are reapplied on every bind, because a recycled card may still hold a
     * different feed's data. The tag is the adapter position at bind time.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseFeedView) holder.itemView).setTitle(this.feeds.get(position).getResTitle());
        ((BaseFeedView) holder.itemView).setFeed(this.feeds.get(position));
        ((BaseFeedView) holder.itemView).setTag(position);
        Logger.log("data.get(position).getType " + this.feeds.get(position).getType());
    }

    @Override
    public final int getItemCount() {
        return this.feeds.size();
    }

    private static final class FeedViewHolder extends RecyclerView.ViewHolder {
        public FeedViewHolder(BaseFeedView itemView) {
            super(itemView);
        }
    }
}
