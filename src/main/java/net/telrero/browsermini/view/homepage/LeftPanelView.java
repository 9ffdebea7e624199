package net.telrero.browsermini.view.homepage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.adapter.FeedAdapter;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.SponsoredFeed;
import net.telrero.browsermini.model.feed.WidgetFeed;
import net.telrero.browsermini.network.DataEnvelope;
import net.telrero.browsermini.util.CollectionUtils;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.SpacingItemDecoration;
import net.telrero.browsermini.view.SmoothRecyclerView;
import net.telrero.browsermini.view.setting.Preference.BooleanPreference;
import net.telrero.browsermini.view.yoloweb.SettingListener;

/**
 * Lists the home-page cards. Which cards appear is read from boolean preferences keyed by the
 * names in cardNames, and a change to one of those settings updates the list. cardNames,
 * cardTitles and cardTypes are read at the same index, so all three must keep the same length and
 * order.
 */
public class LeftPanelView extends SmoothRecyclerView implements Reloadable, SettingListener {

    /**
     * The widget position comparator.
     */
    WidgetPositionComparator positionComparator;


    /**
     * The cards in left panel setting view.
     */
    private List<String> cardNames = Arrays.asList(new String[]{"POPULAR_SITES_CARD", "SPONSORED_CARD",
            "BREAKING_NEWS_CARD", "SMALL_SPONSORED_CARD", "NEWS_SITES_LIST_CARD", "ENTERTAINMENT_SITES_LIST_CARD",
            "BIG_SPONSORED_CARD", "BUSINESS_NEWS_CARD", "SPORT_NEWS_CARD", "ENTERTAINMENT_NEWS_CARD", "WORLD_NEWS",
            "FUNNY_NEWS", "VIDEO_NEWS"});

    /**
     * The titles of feed items.
     */
    private List<Integer> cardTitles = Arrays.asList(new Integer[]{R.string.topsite,
            R.string.sponsored_feed_title, R.string.breaking_news, R.string.sponsored, R.string.news_sites,
            R.string.entertainment_sites, R.string.sponsored, R.string.business_news, R.string.sport_news,
            R.string.entertainment_news, R.string.world_news, R.string.funny_news, R.string.video_news});

    /**
     * The card type array.
     */
    private List<Integer> cardTypes = Arrays.asList(new Integer[]{0, 1, 2, 3, 4, 5, 9, 6, 7, 8, 10, 12, 13});

    /**
     * The list of feed items.
     */
    private List<WidgetFeed> feeds;

    /**
     * The adapter to bind the view and data.
     */
    private FeedAdapter adapter;

    /**
     * The constructor.
     * @param context The context.
     * @param attrs The attribute set.
     */
    public LeftPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        positionComparator = new WidgetPositionComparator();
        setLayoutManager(new LinearLayoutManager(getContext()));
        // init spacing decoration.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(
                (int) context.getResources().getDimension(R.dimen.card_spacing));
        addItemDecoration(spacingItemDecoration);
        // init adapter.
        feeds = new ArrayList<>();
        // The adapter is given this list object itself. Every later change mutates feeds in place
        // and never reassigns it, so the adapter keeps seeing the current cards.
        adapter = new FeedAdapter(feeds, this);
        setAdapter(adapter);
    }


    /**
     * Builds the card list once. After the first run the manager card keeps feeds non-empty, and
     * no shown code removes it, so later calls do nothing.
     */
    @Override
    public final void reload() {
        // Runs only while the list is empty, the view has a parent and the parent shows page 0.
        // The cast assumes the parent is a ViewPager.
        if (CollectionUtils.isEmpty(feeds) && getParent() != null && ((
                ViewPager) getParent()).getCurrentItem() == 0) {
            // add Topsite item.
            setCardEnabled("POPULAR_SITES_CARD", false);
            // add Sponsor item if feature is enabled.
            Object resp = BrowserApplication.getInstance().getFeedDataProvider().getAndSyncIfNeed
                    ("SPONSORED", new SponsoredCardCallback(this), null);
            // The sponsored card is added here only when the cached response already holds data.
            // Otherwise SponsoredCardCallback adds or removes it when the sync finishes. The cast
            // assumes the response is a DataEnvelope.
            if (resp != null && !CollectionUtils.isEmpty(((DataEnvelope) resp).getData())) {
                setCardEnabled("SPONSORED_CARD", false);
            }
            // add breaking news item.
            setCardEnabled("BREAKING_NEWS_CARD", false);
            // add small sponsored item if feature is enabled
            setCardEnabled("SMALL_SPONSORED_CARD", false);
            //add News sites items
            setCardEnabled("NEWS_SITES_LIST_CARD", false);
            //add Entertainment sites items
            setCardEnabled("ENTERTAINMENT_SITES_LIST_CARD", false);
            // add big sponsored item if feature is enabled
            setCardEnabled("BIG_SPONSORED_CARD", false);
            //add business news item
            setCardEnabled("BUSINESS_NEWS_CARD", false);
            //add sport news item
            setCardEnabled("SPORT_NEWS_CARD", false);
            //add entertainment item
            setCardEnabled("ENTERTAINMENT_NEWS_CARD", false);
            //add world news item
            setCardEnabled("WORLD_NEWS", false);
            // add funny news item
            setCardEnabled("FUNNY_NEWS", false);
            //add video news item
            setCardEnabled("VIDEO_NEWS", false);
            // add widget manager item.
            WidgetFeed feed = new WidgetFeed(14, R.string.manager_card);
            // Type 14 is not in cardTypes, so setCardEnabled and removeCard never touch this card.
            feeds.add(feed);
            // Each setCardEnabled above passed false, so notifyDataSetChanged() runs only once, after the
            // whole batch.
            adapter.notifyDataSetChanged();
            // Listen for changes of the card settings.
            BrowserApplication.getInstance().getWebViewManager().addListener(this);
        }
    }

    /**
     * Check if specific type of feed widget is in the feed collection or not.
     * @param type The widget type
     * @return The boolean true if widget exists, false otherwise.
     */
    private boolean hasWidgetOfType(int type) {
        boolean result = false;
        int size = this.feeds.size();
        for (int i = 0; i < size; i++) {
            if (this.feeds.get(i).getType() == type) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Get index of specific card.
     * @param name The name of specific card.
     * @return The index of the card in card array.
     */
    private int indexOfCard(String name) {
        // An unknown name yields 0, so it acts on the POPULAR_SITES_CARD entry.
        int index = 0;
        int size = this.cardNames.size();
        for (int i = 0; i < size; i++) {
            if (this.cardNames.get(i).equals(name)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Find the widget of specific type.
     * @param type The widget type
     * @return The widget feed if found, null otherwise.
     */
    private WidgetFeed findWidgetOfType(int type) {
        WidgetFeed widget = null;
        int size = this.feeds.size();
        for (int i = 0; i < size; i++) {
            if (this.feeds.get(i).getType() == type) {
                widget = this.feeds.get(i);
                break;
            }
        }
        return widget;
    }

    /**
     * Enable card in adapter list.
     * @param cardName The card name.
     * @param needRefresh Whether needs refresh.
     */
    public final void setCardEnabled(String cardName, boolean needRefresh) {
        // The preference must exist and be a BooleanPreference with a non-null value. Otherwise
        // the cast or the unboxing throws.
        boolean enabled = (Boolean) ((BooleanPreference) BrowserApplication.getInstance()
                .getTabManager().getPreference(cardName)).getValue();
        int index = indexOfCard(cardName);
        // Type is not the index. For example, "BIG_SPONSORED_CARD" is at index 6, so its type is 9
        // and its title is R.string.sponsored.
        int type = cardTypes.get(index);
        int titleId = cardTitles.get(index);
        if (enabled) {
            // enable to add item.
            // check if the feed already exists or not.
            if (!hasWidgetOfType(type)) {
                WidgetFeed feed = null;
                // Only the small (3) and big (9) sponsored cards are SponsoredFeed. SPONSORED_CARD
                // (type 1) is a plain WidgetFeed.
                if (type != 9 && type != 3) {
                    feed = new WidgetFeed(type, titleId);
                } else {
                    feed = new SponsoredFeed(type, titleId);
                }
                feeds.add(feed);
                Logger.debug("add " + cardName);
                // The list is re-sorted after each add, so the order follows getPosition, not the
                // order of adding. Collections.sort is stable, so equal positions keep their
                // insertion order.
                Collections.sort(feeds, positionComparator);
            }
        } else {
            // disable to remove items.
            // check if the feed already exists or not.
            if (hasWidgetOfType(type)) {
                // The add branch never inserts a second card of one type, so removing the first
                // match removes that card.
                WidgetFeed feed = findWidgetOfType(type);
                if (feed != null) {
                    feeds.remove(feed);
                    Collections.sort(feeds, positionComparator);
                }
            }
        }
        if (needRefresh) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called when the view is attached to a window. At this point it has a
     * Surface and will start drawing. Note that this function is guaranteed to
     * be called before {@link #onDraw(android.graphics.Canvas)}, however it may be called any
     * time before the first onDraw -- including before or after
     * {@link #onMeasure(int, int)}.
     *
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listen again for changes of the card settings once the cards are already built.
        if (!CollectionUtils.isEmpty(feeds)) {
            BrowserApplication.getInstance().getWebViewManager().addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the setting listener that reload() registered.
        BrowserApplication.getInstance().getWebViewManager().removeListener(this);
    }

    @Override
    public final void applyBooleanSetting(String name, Boolean value) {
        // A SPONSORED_CARD change is ignored. That card is shown only through reload's cached
        // check or SponsoredCardCallback.
        if ("SPONSORED_CARD".equals(name)) {
            // do nothing because we check this in reload function.
        } else {
            // The passed value is not used. setCardEnabled reads the preference again.
            setCardEnabled(name, true);
        }
    }

    @Override
    public final void applyLongSetting(String name, Long value) {
    }

    @Override
    public final void applyIntegerSetting(String name, Integer value) {

    }

    @Override
    public final void applyStringSetting(String name, String value) {

    }

    /**
     * The setting keys are the card names themselves.
     */
    @Override
    public final List<String> getSettingKeys() {
        return cardNames;
    }

    /**
     * Removes the card whatever its preference says. Removing an item keeps the others sorted, so
     * no re-sort is needed.
     */
    public final void removeCard(String name) {
        int index = indexOfCard(name);
        int type = cardTypes.get(index);
        if (hasWidgetOfType(type)) {
            WidgetFeed feed = findWidgetOfType(type);
            if (feed != null) {
                feeds.remove(feed);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Orders cards by ascending getPosition. The comparator is raw, so any element that is not a
     * WidgetFeed throws ClassCastException.
     */
    private static final class WidgetPositionComparator implements Comparator {
        @Override
        public final int compare(Object lhs, Object rhs) {
            WidgetFeed first = (WidgetFeed) lhs;
            WidgetFeed second = (WidgetFeed) rhs;
            int result = 0;
            if (first.getPosition() < second.getPosition()) {
                result = -1;
            } else if (first.getPosition() > second.getPosition()) {
                result = 1;
            }
            return result;
        }
    }
}
