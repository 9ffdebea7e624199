/*
 * Coordinator behavior that moves a view up along with the MenuControllerView, shifting it by the
 * controller's translation minus the controller's height and capped so it never moves below its
 * laid-out place.
 */
package net.telrero.browsermini.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import net.telrero.browsermini.view.menu.MenuControllerView;

public class MenuContainerBehavior extends android.support.design.widget.CoordinatorLayout.Behavior<View> {
    public MenuContainerBehavior(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View view1) {
        return view1 instanceof MenuControllerView;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view1) {
        // Example: translation 0 and height 120 give -120; translation 150 gives 30, which is
        // clamped to 0.
        view.setTranslationY(Math.min(0.0f, view1.getTranslationY() - (float) view1.getHeight()));
        return true;
    }
}
