/*
 * One-method callback that hands a ThemeController to its implementer through onApply.
 */
package net.telrero.browsermini.view.theme;

import net.telrero.browsermini.controllerv2.ThemeController;

public interface ThemeApplyListener {
    public void onApply(ThemeController themeController);
}
