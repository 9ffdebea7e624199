/*
 * Coordinator behavior that stacks a view above the MenuControllerView or a Snackbar, keeping its
 * bottom margin of space above whichever dependency changed last, both at layout and on each
 * change.
 */
package net.telrero.browsermini.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import net.telrero.browsermini.view.menu.MenuControllerView;

public class MenuControllerUpperBehavior extends android.support.design.widget.CoordinatorLayout.Behavior<View> {
    public MenuControllerUpperBehavior(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View view1) {
        return (view1 instanceof Snackbar.SnackbarLayout) || (view1 instanceof MenuControllerView);
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorlayout, View child, View view) {
        // The view's layout params must be margin params or the cast fails. Example: dependency Y
        // 1600, height 100 and bottom margin 16 give Y 1484.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        child.setY((view.getY() - (float) child.getHeight()) - (float) layoutParams.bottomMargin);
        return true;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View child, int i) {
        // At layout only the MenuControllerView is used; a showing Snackbar takes effect later
        // through onDependentViewChanged.
        for (int j = 0, size = coordinatorLayout.getChildCount(); j < size; j++) {
            if (coordinatorLayout.getChildAt(j) instanceof MenuControllerView) {
                MenuControllerView menuControllerView = (MenuControllerView) coordinatorLayout.getChildAt(j);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                child.setY((menuControllerView.getY() - (float) child.getHeight()) - (float) marginLayoutParams.bottomMargin);
            }
        }
        coordinatorLayout.onLayoutChild(child, i);
        return true;
    }
}
