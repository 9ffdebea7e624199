/*
 * A relative layout for the tab menu control: theming sets its own state background and puts the
 * theme's icon for its item into the child image ibTabCount_icon.
 */
package net.telrero.browsermini.view.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.menu.MenuItem2;

public class MenuControlerTabItemView extends RelativeLayout implements ThemeApplyListener {

	private MenuItem2 menuItem;

	public MenuControlerTabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onApply(ThemeController controller) {
		// The layout must hold an ibTabCount_icon child, since the lookup result is used without a
		// null check.
		setBackgroundResource(controller.getTheme().getMenuStateBackground());
		((ImageView)findViewById(R.id.ibTabCount_icon)).setImageResource(controller.getTheme().getMenuControlIcon(menuItem));
	}

	/**
	 * The item is also kept as the view's tag. The theme is applied at once through the hosting
	 * activity, so the context must be a YoloBrowserV2Activity.
	 */
	public void setMenuItem(MenuItem2 item) {
		this.menuItem = item;
		setTag(menuItem);
		onApply(((YoloBrowserV2Activity) getContext()).getThemeController());
	}

}
