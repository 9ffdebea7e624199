/*
 * Coordinator behavior that pushes the MenuControllerView down as the app bar collapses,
 * translating it by the negated app bar offset.
 */
package net.telrero.browsermini.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import net.telrero.browsermini.view.menu.MenuControllerView;

public class MenuControllerVierBehavior extends android.support.design.widget.CoordinatorLayout.Behavior {

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View view1) {
        return view1 instanceof CustomAppbarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view1) {
        view = (MenuControllerView) view;
        // The offset is zero or negative, so the translation grows from 0, e.g. offset -80 moves
        // the view 80 px down; the cast holds because layoutDependsOn accepts only
        // CustomAppbarLayout.
        int i = -((CustomAppbarLayout) (view1)).getVerticalOffset();
        ViewCompat.setTranslationY(view, i);
        return true;
    }

    public MenuControllerVierBehavior(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }
}
