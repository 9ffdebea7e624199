/*
 * A text view whose themed text color is fixed: each theme application sets it to platform white
 * without reading the controller's theme.
 */
package net.telrero.browsermini.view.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.telrero.browsermini.controllerv2.ThemeController;

public class InstallButton extends TextView implements ThemeApplyListener {

	public InstallButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onApply(ThemeController controller) {
		setTextColor(getResources().getColor(android.R.color.white));
	}

}
