/*
 * A view whose background follows the theme's shadow color resource each time a theme is applied.
 */
package net.telrero.browsermini.view.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.telrero.browsermini.controllerv2.ThemeController;

public class ViewShadow extends View implements ThemeApplyListener {

	public ViewShadow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onApply(ThemeController controller) {
		// getViewShadowColor returns a resource id, so it is applied with setBackgroundResource.
		setBackgroundResource(controller.getTheme().getViewShadowColor());
	}

}
