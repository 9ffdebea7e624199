package net.telrero.browsermini.view.feed;

import java.util.List;

import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.error.NetworkException;

/**
 * Shows the sponsored apps once loaded; without any (empty answer or failure) the card is taken
 * off the panel.
 */
final class SponsoredLoadCallback extends DataCallback<Sponsored> {

    final SponsoredWidget widget;

    SponsoredLoadCallback(SponsoredWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void success(List<Sponsored> data) {
        widget.items = data;
        widget.stopAnimation();
        widget.showContent();
    }

    @Override
    public final void onFailure(NetworkException e) {
        widget.stopAnimation();
        widget.showContent();
    }
}
