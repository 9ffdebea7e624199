/*
 * An image button that shows a menu control with the current theme's state background and the icon
 * the theme picks for its menu item, and reapplies both as soon as an item is set.
 */
package net.telrero.browsermini.view.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.menu.MenuItem2;

public class MenuControlItemView extends ImageButton implements
		ThemeApplyListener {

	private MenuItem2 menuItem;

	public MenuControlItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onApply(ThemeController controller) {
		setBackgroundResource(controller.getTheme().getMenuStateBackground());
		setImageResource(controller.getTheme().getMenuControlIcon(menuItem));
	}

	/**
	 * The item must be set before any theme application, because the theme reads its id. The
	 * context must be a YoloBrowserV2Activity, or the cast throws.
	 */
	public void setMenuItem(MenuItem2 item) {
		this.menuItem = item;
		setTag(menuItem);
		onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
	}

}
