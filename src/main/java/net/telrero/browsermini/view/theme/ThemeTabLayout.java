/*
 * A TabLayout that implements the theme listener but does nothing on apply, so it keeps the
 * styling it was inflated with.
 */
package net.telrero.browsermini.view.theme;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import net.telrero.browsermini.controllerv2.ThemeController;

public class ThemeTabLayout extends TabLayout implements ThemeApplyListener {

	public ThemeTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onApply(ThemeController controller) {

	}

}
