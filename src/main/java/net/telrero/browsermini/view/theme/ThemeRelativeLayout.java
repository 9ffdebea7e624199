/*
 * A relative layout whose background takes the theme's background color each time a theme is
 * applied.
 */
package net.telrero.browsermini.view.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.telrero.browsermini.controllerv2.ThemeController;

public class ThemeRelativeLayout extends RelativeLayout implements
		ThemeApplyListener {

	public ThemeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onApply(ThemeController controller) {
		// getBackgroundColor returns a resolved color value, so it goes to setBackgroundColor and
		// not to setBackgroundResource.
		setBackgroundColor(controller.getTheme().getBackgroundColor());
	}

}
