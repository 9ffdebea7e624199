package net.telrero.browsermini.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class CoordinateLayoutHideListener implements ViewPropertyAnimatorListener {
    final YoloCoordinateLayout layout;

    CoordinateLayoutHideListener(YoloCoordinateLayout yoloCoordinateLayout) {
        this.layout = yoloCoordinateLayout;
    }

    @Override
    public final void a(View view) {
        // Makes the button visible first so it can be seen while it animates out.
        this.layout.doneButton.setVisibility(View.VISIBLE);
        ViewCompat.a(this.layout.doneButton, 2, null);
    }

    @Override
    public final void b(View view) {
        // INVISIBLE keeps the button's space in the layout after hiding.
        this.layout.doneButton.setVisibility(View.INVISIBLE);
        ViewCompat.a(this.layout.doneButton, 0, null);
    }

    @Override
    public final void c(View view) {
        ViewCompat.a(this.layout.doneButton, 0, null);
    }
}
