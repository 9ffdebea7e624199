/*
 * Text view that restyles itself from the active theme: onApply copies the theme's text color and
 * background color onto it, so a preview matches whichever theme onApply is given.
 */
package net.telrero.browsermini.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class SettingTextViewPreview extends TextView implements ThemeApplyListener {
    public SettingTextViewPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onApply(ThemeController controller) {
        setTextColor(controller.getTheme().getTextColor());
        setBackgroundColor(controller.getTheme().getBackgroundColor());
    }
}
