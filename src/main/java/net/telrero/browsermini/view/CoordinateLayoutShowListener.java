package net.telrero.browsermini.view;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class CoordinateLayoutShowListener implements ViewPropertyAnimatorListener {
    final YoloCoordinateLayout layout;

    CoordinateLayoutShowListener(YoloCoordinateLayout yoloCoordinateLayout) {
        this.layout = yoloCoordinateLayout;
    }

    @Override
    public final void a(View view) {
        // Makes the done button visible, then calls ViewCompat.a with 2; b and c call it with 0.
        this.layout.doneButton.setVisibility(View.VISIBLE);
        ViewCompat.a(this.layout.doneButton, 2, null);
    }

    @Override
    public final void b(View view) {
        // Leaves visibility as it is, so the button stays shown.
        ViewCompat.a(this.layout.doneButton, 0, null);
    }

    @Override
    public final void c(View view) {
        ViewCompat.a(this.layout.doneButton, 0, null);
    }
}
