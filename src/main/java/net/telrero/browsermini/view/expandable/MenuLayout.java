/*
 * Strategies that place a menu's children from its bottom-right corner inward, last child first,
 * with spacing pixels between them and from the edges. The horizontal variant lines them up
 * leftward along one bottom edge; the vertical one stacks them upward along one right edge.
 */
package net.telrero.browsermini.view.expandable;

import android.view.View;
import android.view.ViewGroup;

public abstract class MenuLayout {
    protected int spacing;

    public MenuLayout(int spacing) {
        this.spacing = spacing;
    }

    public abstract void layoutChildren(ViewGroup view, int l, int t, int r, int b);

    public static final class HorizontalMenuLayout extends MenuLayout {

        public HorizontalMenuLayout(int spacing) {
            super(spacing);
        }

        @Override
        public final void layoutChildren(ViewGroup view, int l, int t, int r, int b) {
            final int n = view.getChildCount();
            // Coordinates are relative to the view: with width 500, spacing 10 and no right
            // padding, x starts at 490, a 100-wide last child spans 390 to 490, and the next one
            // ends at 380.
            int y = b - t - spacing - view.getPaddingBottom();
            int x = r - l - spacing - view.getPaddingRight();
            for (int i = n - 1; i >= 0; i--) {
                View child = view.getChildAt(i);
                child.layout(x - child.getMeasuredWidth(), y - child.getMeasuredHeight(), x, y);
                x = x - child.getMeasuredWidth() - spacing;
            }
        }
    }

    public static final class VerticalMenuLayout extends MenuLayout {

        public VerticalMenuLayout(int spacing) {
            super(spacing);
        }

        @Override
        public final void layoutChildren(ViewGroup view, int l, int t, int r, int b) {
            final int n = view.getChildCount();
            int y = b - t - spacing - view.getPaddingBottom();
            int x = r - l - spacing - view.getPaddingRight();
            for (int i = n - 1; i >= 0; i--) {
                View child = view.getChildAt(i);
                child.layout(x - child.getMeasuredWidth(), y - child.getMeasuredHeight(), x, y);
                // Each step moves up by the child's height plus spacing while x stays fixed.
                y = y - child.getMeasuredHeight() - spacing;
            }
        }
    }
}
