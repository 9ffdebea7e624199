package net.telrero.browsermini.view.search;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class SearchViewFadeInListener implements ViewPropertyAnimatorListener {

    final BaseSearchView view;

    SearchViewFadeInListener(BaseSearchView baseSearchView) {
        view = baseSearchView;
    }


    /**
     * Makes the view visible before adding a hardware layer. Acts on the stored view, not the
     * argument.
     */
    @Override
    public final void a(View view) {
        this.view.setVisibility(android.view.View.VISIBLE);
        ViewCompat.a(this.view, View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void b(View view) {
        // b and c only drop the layer; neither hides the view.
        ViewCompat.a(this.view, android.view.View.LAYER_TYPE_NONE, null);
    }

    @Override
    public final void c(View view) {
        ViewCompat.a(this.view, android.view.View.LAYER_TYPE_NONE, null);
    }
}
