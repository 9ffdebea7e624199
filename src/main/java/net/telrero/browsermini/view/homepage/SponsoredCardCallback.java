/*
 * Handles the sponsored-data result that LeftPanelView.reload requests. A failure or an empty list
 * removes the sponsored card, and a non-empty list enables it with an immediate refresh.
 */
package net.telrero.browsermini.view.homepage;

import java.util.List;

import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.error.NetworkException;
import net.telrero.browsermini.util.CollectionUtils;

final class SponsoredCardCallback extends DataCallback<Sponsored> {
    final LeftPanelView view;

    SponsoredCardCallback(LeftPanelView view) {
        this.view = view;
    }

    @Override
    public final void success(List<Sponsored> sponsoreds) {
        if (CollectionUtils.isEmpty(sponsoreds)) {
            view.removeCard("SPONSORED_CARD");
        } else {
            // The card still appears only if the SPONSORED_CARD preference is on, since
            // setCardEnabled checks it first.
            view.setCardEnabled("SPONSORED_CARD", true);
        }
    }

    @Override
    public final void onFailure(NetworkException e) {
        //Remove sponsored if network is poor or for other reason, we need not to know it .
        view.removeCard("SPONSORED_CARD");
    }
}
