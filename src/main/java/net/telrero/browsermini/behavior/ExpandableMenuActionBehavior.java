/*
 * Coordinator behavior that keeps an ExpandableMenuAction directly above the FloatingActionMenu,
 * both at layout and whenever the menu moves. Its Y is set to the menu's Y minus its own height,
 * so the action's bottom edge meets the menu's top edge.
 */
package net.telrero.browsermini.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.FloatingActionMenu;
import net.telrero.browsermini.view.expandable.ExpandableMenuAction;

public class ExpandableMenuActionBehavior extends android.support.design.widget.CoordinatorLayout.Behavior {

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View view1) {
        return view1 instanceof FloatingActionMenu;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view1) {
        // The cast fails if this behavior is attached to any other view type.
        Object obj = (ExpandableMenuAction) view;
        boolean flag;
        if (view1 instanceof FloatingActionMenu) {
            // The value is the menu's Y minus this view's height, e.g. 1200 -
            // 150 = 1050.
            ViewCompat.setY(((View) (obj)), ViewCompat.getY(view1) - ((View) (obj)).getHeight());
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }


    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        Object obj = (ExpandableMenuAction) view;
        // Every FloatingActionMenu child is checked; if there is more than one, the last one found
        // sets the final Y.
        for (int j = 0, size = coordinatorLayout.getChildCount(); j < size; j++) {
            if (coordinatorLayout.getChildAt(j) instanceof FloatingActionMenu) {
                Logger.log("ViewCompat.getY(parent.getChildAt(i)) " + ViewCompat.getY(coordinatorLayout.getChildAt(j)) + " ");
                ViewCompat.setY(((View) (obj)), ViewCompat.getY(coordinatorLayout.getChildAt(j)) - ((View) (obj)).getHeight());
            }
        }

        // Returning true tells the CoordinatorLayout the child has been laid out here, so it skips
        // its default layout for this view.
        coordinatorLayout.onLayoutChild(((View) (obj)), i);
        return true;
    }

    public ExpandableMenuActionBehavior(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }
}
