package net.telrero.browsermini.view;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class OverViewItemFadeListener implements ViewPropertyAnimatorListener {
    final OverViewItemView view;

    OverViewItemFadeListener(OverViewItemView overViewItemView) {
        this.view = overViewItemView;
    }

    @Override
    public final void a(View view) {
    }

    @Override
    public final void b(View view) {
        // Turns the item's hardware layer off again; a and c do nothing.
        this.view.setHardwareLayer(false);
    }

    @Override
    public final void c(View view) {
    }
}
