package net.telrero.browsermini.view.collectionviewadapter;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public interface ItemAddAnimatorFactory {
    ViewPropertyAnimatorCompat createAnimator(View view);

    final class DefaultItemAddAnimator implements ItemAddAnimatorFactory {
        @Override
        public final ViewPropertyAnimatorCompat createAnimator(View item) {
            // Resets the item through ViewCompat before the animator is built.
            ViewCompat.c(item, 0.0f);
            ViewCompat.f(item, 0.0f);
            ViewCompat.e(item, 0.0f);
            // DecelerateInterpolator with factor 4 slows the motion sharply near the end.
            return ViewCompat.t(item).d(1.0f).e(1.0f).a(500).setInterpolator(new DecelerateInterpolator(4.0f)).a(1.0f);
        }
    }
}
