/*
 * Full-size overlay holding the search provider grid. The grid is slid in from above and out again
 * with ViewCompat property animations. show and hide reset the start position and alpha before
 * animating, so each runs the same way whatever state the last animation left behind.
 */
package net.telrero.browsermini.view.search;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.telrero.browsermini.R;
import net.telrero.uicomponent.logging.Logger;

public class SearchProviderContainer extends RelativeLayout {
    final SearchProviderCollectionView collectionView;

    public SearchProviderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false so the layout parameters come from this parent, then
        // added explicitly.
        collectionView = (SearchProviderCollectionView) LayoutInflater.from(context).inflate(
                R.layout.search_provider_collection_view, this, false);
        addView(collectionView);

        setOnClickListener(new SearchProviderContainerClickListener(this));
    }

    public final void show() {
        Logger.log("");
        // The grid starts transparent and one container height above. Example: a height of 300 px
        // moves from translationY -300 to 0 while alpha goes from 0 to 1 over 400 ms.
        ViewCompat.setAlpha(collectionView, 0.0f);
        ViewCompat.setTranslationY((View) collectionView, (float) -getHeight());
        ViewCompat.animate(collectionView).translationY(0.0f).alpha(1.0f).setDuration(400L)
                .setListener(new ProviderAnimationListener(this)).start();
    }

    public final void hide() {
        Logger.log("");
        ViewCompat.setAlpha(collectionView, 1.0f);
        ViewCompat.setTranslationY(collectionView, 0.0f);
        // Slides the grid up by the container's height while fading it out over 400 ms;
        // ContainerSlideListener hides the container when the slide ends or is cancelled.
        ViewCompat.animate(collectionView).translationY(-getHeight()).alpha(0.0f).setDuration(400L)
                .setListener(new ContainerSlideListener(this)).start();
    }
}
