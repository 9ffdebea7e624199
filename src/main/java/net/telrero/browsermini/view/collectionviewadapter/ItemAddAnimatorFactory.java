/*
 * Supplies the animator that CollectionAdapterView starts on each child after a refill; the
 * default grows each item from nothing while fading it in.
 */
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
            // Alpha and scale are reset to zero first so that even a recycled view starts
            // invisible. The animation lasts 500 ms on a strongly decelerating curve with factor
            // 4, and the caller starts it.
            ViewCompat.setAlpha(item, 0.0f);
            ViewCompat.setScaleY(item, 0.0f);
            ViewCompat.setScaleX(item, 0.0f);
            return ViewCompat.animate(item).scaleX(1.0f).scaleY(1.0f).setDuration(500).setInterpolator(new DecelerateInterpolator(4.0f)).alpha(1.0f);
        }
    }
}
