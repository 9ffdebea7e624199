/*
 * Coordinator behavior that keeps a view directly above a Snackbar or FloatingAdsView, setting its
 * Y to the dependency's Y minus its own height whenever that dependency changes.
 */
package net.telrero.browsermini.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

import net.telrero.browsermini.view.FloatingAdsView;

public class TextLinkHomePageBehavior extends android.support.design.widget.CoordinatorLayout.Behavior<View> {
    public TextLinkHomePageBehavior(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View view1) {
        return (view1 instanceof Snackbar.SnackbarLayout) || (view1 instanceof FloatingAdsView);
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorlayout, View view, View view1) {
        // No margin is applied, so the bottom edge touches the dependency; e.g. Y 900 and height
        // 60 give 840.
        view.setY(view1.getY() - (float) view.getHeight());
        return true;
    }
}
