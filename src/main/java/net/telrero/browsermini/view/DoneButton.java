/*
 * A TextView that, whenever a theme is applied through ThemeApplyListener, replaces its background
 * with the current theme's button background resource.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class DoneButton extends TextView implements ThemeApplyListener {

  public DoneButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void onApply(ThemeController themeController) {
    setBackgroundResource(themeController.getTheme().getButtonBackground());
  }
}
