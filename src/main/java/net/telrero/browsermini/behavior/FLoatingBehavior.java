/*
 * Coordinator behavior that shows or hides the FloatingActionMenu from the app bar's scroll
 * position: the menu is hidden while the bar is fully expanded and shown once the bar is fully
 * collapsed. It also depends on the MenuControllerView, but only the app bar's offset moves the
 * menu.
 */
package net.telrero.browsermini.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.FloatingActionMenu;
import net.telrero.browsermini.view.menu.MenuControllerView;

public class FLoatingBehavior extends android.support.design.widget.CoordinatorLayout.Behavior {

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View view1) {
        return (view1 instanceof CustomAppbarLayout) || view1 instanceof MenuControllerView;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view1) {
        Object obj = (FloatingActionMenu) view;
        if (view1 instanceof CustomAppbarLayout) {
            view1 = (CustomAppbarLayout) view1;
            int j = ((CustomAppbarLayout) (view1)).getVerticalOffset();
            // Only the two end states act: offset 0 hides the menu, and an offset equal to minus
            // the bar height, e.g. -168 for a 168 px bar, shows it; partial offsets leave the menu
            // unchanged and return false.
            if (j == 0) {
                ((FloatingActionMenu) (obj)).hideMenu();
                return true;
            }
            if (j == -((CustomAppbarLayout) (view1)).getHeight()) {
                ((FloatingActionMenu) (obj)).showMenu();
                return true;
            }
        } else if (view1 instanceof MenuControllerView) {
            // Changes of the menu controller are reported as handled without touching the menu.
            return true;
        }

        return false;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorlayout, View view, int i) {
        Object obj = (FloatingActionMenu) view;
        Logger.log("");

        for (int k = 0, j = coordinatorlayout.getChildCount(); k < j; k++) {

            if (coordinatorlayout.getChildAt(k) instanceof CustomAppbarLayout) {
                view = coordinatorlayout.getChildAt(k);
                int l = ((CustomAppbarLayout) (view)).getVerticalOffset();
                // At layout a fully expanded bar makes the menu invisible directly instead of
                // calling hideMenu; only the first app bar found is checked.
                if (l == 0)
                    ((FloatingActionMenu) (obj)).setVisibility(View.INVISIBLE);
                else
                if (l == -((CustomAppbarLayout) (view)).getHeight()) {
                    ((FloatingActionMenu) (obj)).showMenu();
                }
                break;
            }
        }

        // Returning false lets the CoordinatorLayout run its default layout for the menu.
        return false;
    }

    public FLoatingBehavior(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }
}
