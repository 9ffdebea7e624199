/*
 * Expandable floating action menu: an adapter-backed view group whose rows come from the items
 * recycleViews supplies and are placed by a pluggable MenuLayout. Its state is expandState plus
 * the overlay alpha. toggle and setExpandState drive expandChildren or collapseChildren, which
 * show or animate each row except the last, which stays visible as the trigger. While the menu is
 * expanded, a touch, the back key or collapseIfExpanded collapses it again. setMenuLayout must be
 * called before the first layout pass.
 */
package net.telrero.browsermini.view.expandable;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.collectionviewadapter.CollectionAdapterView;

public class ExpandableMenuAction extends CollectionAdapterView {
    protected MenuLayout menuLayout;
    /**
     * Read directly by MenuItemClickHandler; null means row clicks are ignored.
     */
    protected ItemClickListener itemClickListener;
    protected ExpandState expandState;

    public ExpandableMenuAction(Context context,
                                AttributeSet attrs) {
        super(context, attrs);

        // Focusable in touch mode so expandChildren can take focus and the back key reaches this
        // view while the menu is open.
        setFocusableInTouchMode(true);
        setFocusable(true);

        setColumnCount(1);

        // Subclasses supply rows by overriding recycleViews; the base returns null, which the
        // adapter counts as zero items, so onMeasure sizes the view to 0 by 0.
        setAdapter(new MenuAdapter(recycleViews()));

        // Set directly and collapsed without animation, since going through setExpandState would
        // animate the collapse.
        expandState = ExpandState.Collapse;
        collapseChildren(false);
    }

    /**
     * Returns the first child whose bound item has type 1, or null if none does; every child must
     * be a MenuActionView tagged with its MenuActionItem, as MenuAdapter.getView arranges, or the
     * casts fail.
     */
    public final MenuActionView getMainChild() {

        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            MenuActionView view = (MenuActionView) getChildAt(i);
            MenuActionItem item = (MenuActionItem) view.getTag();
            if (item.getType() == 1) {
                return view;
            }
        }
        return null;
    }

    /**
     * While expanded, the first down, move or up event collapses the menu and is consumed; toggle
     * switches the state at once, so the rest of that gesture sees Collapse and falls through to
     * the superclass.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (expandState == ExpandState.Expand) {
                Logger.log("expandState " + expandState);
                toggle();
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (expandState == ExpandState.Expand) {
                Logger.log("expandState " + expandState);
                toggle();
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (expandState == ExpandState.Expand) {
                toggle();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Read once, in the constructor; the base version yields an empty menu.
     */
    protected List<MenuActionItem> recycleViews() {
        return null;
    }

    public final void setMenuLayout(MenuLayout menu) {
        menuLayout = menu;
    }

    public final void toggle() {
        if (expandState == ExpandState.Expand) {
            setExpandState(ExpandState.Collapse);
        } else {
            setExpandState(ExpandState.Expand);
        }
    }

    public final void setExpandState(ExpandState state) {
        // Returning early on an unchanged state keeps repeated calls from restarting the row
        // animations.
        if (expandState != state) {
            expandState = state;
            if (expandState == ExpandState.Expand) {
                expandChildren();
            } else {
                collapseChildren(true);
            }
        }
    }

    /**
     * Alpha of the black layer dispatchDraw paints under the rows: 0 when collapsed, 150 of 255
     * (about 59 percent) when expanded.
     */
    private int alpha;

    /**
     * Keeps the last child, which both MenuLayout variants place at the bottom-right corner,
     * visible and unselected as the trigger; the others are hidden at once or, with animate,
     * through MenuActionView.collapse.
     */
    protected final void collapseChildren(boolean animate) {
        int n = getChildCount();
        alpha = 0;
        invalidate();
        if (!animate) {
            for (int i = 0; i < n; i++) {
                View child = getChildAt(i);
                if (i == n - 1) {
                    child.setVisibility(View.VISIBLE);
                    child.setSelected(false);
                } else {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            for (int i = 0; i < n; i++) {
                MenuActionView child = (MenuActionView) getChildAt(i);
                if (i == n - 1) {
                    child.setVisibility(View.VISIBLE);
                    child.setSelected(false);
                } else {
                    child.collapse();
                }
            }
        }
    }

    protected final void expandChildren() {
        // Taking focus lets the back key reach dispatchKeyEvent and onKeyUp while the menu is
        // open.
        requestFocus();
        int n = getChildCount();
        alpha = 150;
        invalidate();
        for (int i = 0; i < n; i++) {
            MenuActionView child = (MenuActionView) getChildAt(i);
            if (i == n - 1) {
                child.setVisibility(View.VISIBLE);
                // Selecting the trigger lets MenuActionView swap an overflow action to its
                // selected tint.
                child.setSelected(true);
            } else {
                child.expand();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // With no items there is nothing to show, so the view takes no space.
        if (this.adapter == null || this.adapter.getCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        final int w = getDefaultSize(0, widthMeasureSpec);
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            // Children are measured with this view's own specs so the MenuLayout can read their
            // measured sizes in onLayout.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            child.getMeasuredHeight();
        }

        final int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // menuLayout must already be set through setMenuLayout; the bounds are handed on
        // unchanged.
        menuLayout.layoutChildren(this, l, t, r, b);
        animateItems = false;
    }

    /**
     * Collapses the expanded menu on a back key press that no child handled.
     *
     * @param event The key event to be dispatched.
     * @return True if the event was handled, false otherwise.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Focused children, and this view's own onKeyDown and onKeyUp, get the event first; a true
        // result ends dispatch here.
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        boolean handled = false;
        boolean collapse = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    collapse = true;
                    break;
            }
        }

        if (collapse) {
            if (expandState == ExpandState.Expand) {
                toggle();
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Returns true only when it actually collapsed the menu, so a caller can treat its own back
     * press as consumed.
     */
    public final boolean collapseIfExpanded() {
        if (expandState == ExpandState.Expand) {
            toggle();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Claiming and tracking the back down lets the matching up reach onKeyUp, where the
        // collapse happens; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event.startTracking();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Logger.log("onKeyUp");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (expandState == ExpandState.Expand) {
                toggle();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Logger.log("alpha " + alpha);
        // Painted before the children so the rows stay above the dim layer.
        canvas.drawARGB(alpha, 0, 0, 0);
        super.dispatchDraw(canvas);
    }

    /**
     * One row's data: a type (1 marks the main child), plus icon, text and color resource ids,
     * where a text id of -1 means no title.
     */
    public static class MenuActionItem {
        private int type;
        private int iconRes;
        private int textRes;
        private int colorRes;
        private boolean highlighted;

        public MenuActionItem(int type, int iconRes, int textRes, int colorRes) {
            this(type, iconRes, textRes, colorRes, false);
        }

        public MenuActionItem(int type, int iconRes, int textRes, int colorRes, boolean highlighted) {
            this.type = type;
            this.iconRes = iconRes;
            this.textRes = textRes;
            this.colorRes = colorRes;
            this.highlighted = highlighted;
        }

        public final int getType() {
            return type;
        }

        public final int getIconRes() {
            return iconRes;
        }

        public final int getTextRes() {
            return textRes;
        }

        public final int getColorRes() {
            return colorRes;
        }
    }

    /**
     * Receives the clicked row view, whose tag is its MenuActionItem.
     */
    public interface ItemClickListener {
        public void onItemClick(View view);
    }

    public static final class MenuAdapter extends BaseAdapter {
        private List<MenuActionItem> items;

        public MenuAdapter(List<MenuActionItem> items) {
            this.items = items;
        }

        @Override
        public final int getCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public final Object getItem(int position) {
            return getItemAt(position);
        }

        private MenuActionItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // The click handler is attached only when a row is inflated; a recycled convertView
            // keeps the one it already has.
            if (convertView == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_action, parent, false);
                view.setOnClickListener(new MenuItemClickHandler(this, parent));
            } else {
                view = convertView;
            }

            ((MenuActionView) view).bind(getItemAt(position));
            // The tag is refreshed on every bind so getMainChild and click listeners see the item
            // now shown.
            view.setTag(getItemAt(position));
            return view;
        }
    }

    public enum ExpandState {
        Collapse,
        Expand,
    }
}
