/*
 * An expandable floating menu that CoordinatorLayout positions through FLoatingBehavior.
 * recycleViews supplies four items: share, bookmarks, boost and an overflow action. setState moves
 * between DEACTIVE and ACTIVE, and showMenu acts only while ACTIVE. applyConfiguration rebuilds
 * the adapter and the horizontal or vertical layout when the orientation changes, then reapplies
 * the current expand state. It also marks the main child as selected when a bookmark matches the
 * current page URL.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.content.res.Configuration;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.behavior.FLoatingBehavior;
import net.telrero.browsermini.database.daomaster.BookMarkDao;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.expandable.ExpandableMenuAction;
import net.telrero.browsermini.view.expandable.MenuActionView;
import net.telrero.browsermini.view.expandable.MenuLayout;

@CoordinatorLayout.DefaultBehavior(FLoatingBehavior.class) public class FloatingActionMenu extends ExpandableMenuAction {
  public enum State {
    ACTIVE, DEACTIVE
  }

  /**
   * The menu starts DEACTIVE, so showMenu has no effect until setState moves it to ACTIVE.
   */
  private FloatingActionMenu.State state = FloatingActionMenu.State.DEACTIVE;
  /**
   * -1 matches no Configuration orientation value, so the first applyConfiguration call always
   * rebuilds the menu.
   */
  private int lastOrientation = -1;

  public FloatingActionMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Replaces the inherited itemClickListener with one bound to this menu.
    itemClickListener = new FloatingMenuItemClickListener(this);
  }

  /**
   * Each call builds a new fixed-size list. Ids 0 to 2 are the plain items, and id 3 is the
   * OverflowAction.
   */
  @Override protected final List<ExpandableMenuAction.MenuActionItem> recycleViews() {
    return Arrays.asList(new ExpandableMenuAction.MenuActionItem(0, R.drawable.i_btn_share,
            R.string.share, R.color.menu_share_button),
        new ExpandableMenuAction.MenuActionItem(
            1, R.drawable.menu_bookmark, R.string.bookmarks, android.R.color.white),
        new ExpandableMenuAction.MenuActionItem(
            2, R.drawable.i_btn_boot, R.string.boost_up, R.color.menu_boost_button),
        new FloatingActionMenu.OverflowAction());
  }

  /**
   * A call with the current state is ignored. Moving to ACTIVE shows the menu only when show is
   * true, while moving to DEACTIVE always hides it.
   */
  public final void setState(FloatingActionMenu.State newState, boolean show) {
    if (this.state != newState) {
      this.state = newState;
      Logger.log("state " + newState);
      if (this.state == FloatingActionMenu.State.ACTIVE) {
        if (show) {
          showMenu();
        }
      } else {
        hideMenu();
      }
    }
  }

  /**
   * The last child must be the MenuActionView, because it is cast and expanded here.
   */
  public final void showMenu() {
    if (this.state == FloatingActionMenu.State.ACTIVE) {
      this.setVisibility(View.VISIBLE);
      ((MenuActionView) getChildAt(getChildCount() - 1)).expand();
    }
  }

  /**
   * Collapses the expand state first if the menu is expanded, then collapses the last child in
   * every case.
   */
  public final void hideMenu() {
    if (expandState == ExpandState.Expand) {
      setExpandState(ExpandState.Collapse);
    }
    ((MenuActionView) getChildAt(getChildCount() - 1)).collapse();
  }

  public final void applyConfiguration(Configuration configuration) {
    int orientation = configuration.orientation;
    if (lastOrientation != orientation) {
      // Each orientation change builds a fresh adapter from recycleViews.
      setAdapter(new ExpandableMenuAction.MenuAdapter(recycleViews()));
      // Landscape lays the items out horizontally, and every other orientation lays them out
      // vertically.
      if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        this.setMenuLayout(new MenuLayout.HorizontalMenuLayout(itemSpacing));
      } else {
        this.setMenuLayout(new MenuLayout.VerticalMenuLayout(itemSpacing));
      }
      // Reapplies the existing expand state to the newly built children.
      if (expandState == ExpandState.Expand) {
        expandChildren();
      } else {
        collapseChildren(true);
      }
      MenuActionView menuActionView = this.getMainChild();
      if (menuActionView != null && this.getContext() instanceof YoloBrowserV2Activity) {
        YoloBrowserV2Activity yoloBrowserActivity = (YoloBrowserV2Activity) this.getContext();
        // The page URL comes from tryFinishInit, and no bookmark query runs when it returns null.
        if (yoloBrowserActivity.tryFinishInit() != null) {
          // Counts stored bookmarks whose Url equals the page URL. Any count above zero selects
          // the main child, so two matching rows select it just as one does.
          long bookMark = BrowserApplication.getInstance()
              .getDaoSession()
              .getBookMarkDao()
              .queryBuilder()
              .where(BookMarkDao.Properties.Url.eq(yoloBrowserActivity.tryFinishInit().getUrl()))
              .count();
          Logger.log("bookMark " + bookMark);
          menuActionView.setSelected(bookMark > 0);
        }
      }
    }
  }

  public static final class OverflowAction extends ExpandableMenuAction.MenuActionItem {
    private final int selectedColor;

    public OverflowAction() {
      // Uses id 3, which follows the three plain items in recycleViews.
      super(3, R.drawable.menu_action_selector, -1, R.color.menu_action_button, true);
      // Stores a color resource id, not a resolved color value.
      this.selectedColor = R.color.menu_action_button_selected;
    }

    public final int getSelectedColor() {
      return this.selectedColor;
    }
  }
}
