/*
 * Click handler for the address layout's right action button, which either reloads the page or
 * stops it loading.
 */
package net.telrero.browsermini.view.search;

import android.view.View;

import com.ixnebex.canvasanimation.shape.Shape;

final class RefreshOrStopClickListener implements View.OnClickListener {
    final AddressLayout layout;

    RefreshOrStopClickListener(AddressLayout addressLayout) {
        layout = addressLayout;
    }

    @Override
    public final void onClick(View v) {
        Shape currentEntity = layout.rightAction.getCurrentEntity();
        if (currentEntity != null) {
            // Layer 2 on the current shape means reload. Any other layer cancels loading, and a
            // null shape makes the click do nothing.
            if (currentEntity.getLayer() == 2) {
                layout.tabHost.refresh();
            } else {
                layout.tabHost.cancelLoadWeb();
            }
        }
    }
}
