/*
 * A view whose background is set from the theme's transparent color resource on every theme
 * application; DarkTheme supplies the platform transparent color.
 */
package net.telrero.browsermini.view.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.telrero.browsermini.controllerv2.ThemeController;

public class TopShadowView extends View implements ThemeApplyListener {

	public TopShadowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onApply(ThemeController controller) {
		setBackgroundResource(controller.getTheme().getTransparentColor());
	}

}
