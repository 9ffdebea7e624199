/*
 * One menu row: a title and a floating action button bound from a MenuActionItem, whose color
 * resource tints the button. Selection swaps that tint for overflow actions, and expand and
 * collapse hand the row's visibility to a VisibilityAnimator.
 */
package net.telrero.browsermini.view.expandable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.FloatingActionMenu;
import net.telrero.browsermini.view.yolowebv2.VisibilityAnimator;

public class MenuActionView extends LinearLayout {
    private TextView title;
    private FloatingActionButton icon;
    private ExpandableMenuAction.MenuActionItem item;
    private VisibilityAnimator animator;

    public MenuActionView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation, so bind, setSelected and expand must not run
        // before this.
        title = (TextView) findViewById(R.id.title);
        icon = (FloatingActionButton) findViewById(R.id.icon);
        animator = new VisibilityAnimator(this);
    }

    public final void bind(ExpandableMenuAction.MenuActionItem action) {
        // Rebinding the same item instance is skipped, so resources are reloaded only when the
        // item changes.
        if (item != action) {
            item = action;

            // A text id of -1 means the row has no title.
            if (action.getTextRes() == -1) {
                title.setText("");
            } else {
                title.setText(action.getTextRes());
            }

            icon.setImageResource(action.getIconRes());
            icon.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(action.getColorRes())));
        }
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Only overflow actions change tint with selection; other rows, and a row not yet bound,
        // keep their tint.
        if (item != null
                && item instanceof FloatingActionMenu.OverflowAction) {
            if (selected) {
                icon.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(((FloatingActionMenu.OverflowAction) item).getSelectedColor())));
            } else {
                icon.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(item.getColorRes())));
            }
        }
    }

    public final void expand() {
        Logger.log("");
        animator.show();
    }

    public final void collapse() {
        animator.hide();
    }
}
