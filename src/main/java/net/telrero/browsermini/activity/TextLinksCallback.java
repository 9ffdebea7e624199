/*
 * Handles the text-link request. A successful list is shown in the activity's text-link view. A
 * network failure hides that view but keeps its layout space, because INVISIBLE is used rather
 * than GONE.
 */
package net.telrero.browsermini.activity;

import android.view.View;

import java.util.List;

import net.telrero.browsermini.model.TextLinkModel;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.error.NetworkException;

final class TextLinksCallback extends DataCallback<TextLinkModel> {
    final YoloBrowserV2Activity activity;

    TextLinksCallback(final YoloBrowserV2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(final NetworkException ex) {
        this.activity.textLink.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void success(final List<TextLinkModel> list) {
        this.activity.textLink.setVisibility(View.VISIBLE);
        this.activity.textLink.setLinks(list);
    }
}
