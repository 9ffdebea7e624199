/*
 * Click listener that loads the TextLink's current link URL in the hosting TabHost; it does
 * nothing while no link is set or the view has no context.
 */
package net.telrero.browsermini.view;

import android.view.View;

import net.telrero.browsermini.controllerv2.TabHost;

final class TextLinkClickListener implements View.OnClickListener {
    final TextLink link;

    TextLinkClickListener(TextLink link) {
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        if (this.link.currentLink != null && this.link.getContext() != null) {
            ((TabHost) this.link.getContext()).loadUrl(this.link.currentLink.getUrl());
        }
    }
}
