/*
 * Card listing sponsored entries from the feed data provider's SPONSORED entry. bindContent takes
 * whatever the provider returns, possibly syncing through SponsoredLoadCallback. showContent then
 * either fills the grid or removes the card from its left panel when there is nothing to show.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.model.feed.WidgetFeed;
import net.telrero.browsermini.network.DataEnvelope;
import net.telrero.browsermini.util.CollectionUtils;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.homepage.LeftPanelView;

public class SponsoredWidget extends BaseFeedView<Sponsored> {

    private SponsoredCollectionView collectionView;

    public SponsoredWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.sponsored_content;
    }

    @Override
    protected final void onContentReady(ViewGroup container) {
        collectionView = (SponsoredCollectionView) container.findViewById(R.id.sponsoredCollectionView);
        // attach has to run here, before any showContent, because it creates the list and adapter
        // that setItems uses.
        collectionView.attach(this);
    }

    @Override
    public final void bindContent(WidgetFeed feed) {
        // The result is the cached envelope or null. A null result leaves the animation running
        // and the card empty until the load callback acts.
        DataEnvelope mdata = (DataEnvelope) BrowserApplication.getInstance().getFeedDataProvider()
                .getAndSyncIfNeed("SPONSORED", new SponsoredLoadCallback(this), null);
        Logger.debug("mdata " + mdata);
        if (mdata != null) {
            items = mdata.getData();
            stopAnimation();
            showContent();
        }
    }

    final void showContent() {
        // Without sponsored entries the card is taken off the panel
        if (CollectionUtils.isEmpty(items)) {
            // A card that has not been added yet has no parent and is left alone; once added, its
            // parent must be a LeftPanelView for the cast.
            if (getParent() != null) {
                LeftPanelView parent = (LeftPanelView) getParent();
                parent.removeCard("SPONSORED_CARD");
            }
        } else {
            collectionView.setItems(items);
        }
    }
}
