/*
 * A text view for a titled menu entry: the title comes from the item, and each theme application
 * sets the state background, the theme's icon above the text and the theme's text color.
 */
package net.telrero.browsermini.view.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.menu.TitledMenuItem;

public class MenuItemView extends TextView implements ThemeApplyListener {

	private TitledMenuItem menuItem;

	public MenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The item must be non-null and is kept for later theme applications, which ask the theme for
	 * its icon.
	 */
	public void setMenuItem(TitledMenuItem item) {
		this.menuItem = item;
		setText(item.getTitleResId());
		onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onApply(ThemeController controller) {
		setBackgroundResource(controller.getTheme().getMenuStateBackground());
		// A theme returning 0 for an unknown item id would make getDrawable throw
		// Resources.NotFoundException.
		setCompoundDrawablesWithIntrinsicBounds(
				null,
				getContext().getResources().getDrawable(
						controller.getTheme().getMenuItemIcon(menuItem)), null,
				null);
		setTextColor(controller.getTheme().getTextColor());

	}

}
