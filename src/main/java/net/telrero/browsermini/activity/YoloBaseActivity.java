/*
 * Base activity that keeps the window's fullscreen state in step with the fullscreen preference on
 * the tab manager, and applies the theme. prepareWindow creates the ThemeController and applies
 * the preference. setupToolbar registers for system UI changes and applies the theme. The
 * preference is applied again when the status bar reappears or window focus changes.
 */
package net.telrero.browsermini.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.preferences.PermissionManager;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.YoloCoordinateLayout;
import net.telrero.browsermini.view.setting.Preference.BooleanPreference;

public abstract class YoloBaseActivity extends BaseActivity implements View.OnSystemUiVisibilityChangeListener {
    protected ThemeController themeController;
    public YoloCoordinateLayout coordinateLayout;

    @Override
    protected void prepareWindow() {
        themeController = new ThemeController(this);
        // The preference value is cast to Boolean and unboxed, so the preference must hold a
        // non-null Boolean.
        setFullscreen((Boolean) ((BooleanPreference) BrowserApplication.getInstance().getTabManager().getPreference("fullscreen")).getValue());
    }

    @Override
    protected void setupToolbar() {
        // Registering here lets onSystemUiVisibilityChange reapply fullscreen when the system
        // shows the bars.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        Logger.log("");
        applyTheme();
    }

    public void setFullscreen(boolean fullscreen) {
        Window window = getWindow();
        View decor = window.getDecorView();
        if (fullscreen) {
            // SYSTEM_UI_FLAG_IMMERSIVE keeps the bars hidden while the user interacts. An edge
            // swipe brings them back, and that change reaches onSystemUiVisibilityChange.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Hide the status and navigation bars.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decor.setSystemUiVisibility(uiOptions);
        } else {
            // Clearing the window flag and setting VISIBLE undoes both parts of the fullscreen
            // branch.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Show the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decor.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        Logger.log("visibility " + (visibility & 4));
        // 4 is SYSTEM_UI_FLAG_FULLSCREEN. When that bit is clear, the status bar is showing:
        // visibility 0 masks to 0 and reapplies the preference, while visibility 4 masks to 4 and
        // does nothing.
        if ((visibility & 4) == 0) {
            setFullscreen((Boolean) ((BooleanPreference) BrowserApplication.getInstance().getTabManager().getPreference("fullscreen")).getValue());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus change reapplies the preference, restoring the window flags after any change
        // made while focus was elsewhere.
        setFullscreen((Boolean) ((BooleanPreference) BrowserApplication.getInstance().getTabManager().getPreference("fullscreen")).getValue());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The system's answer to a PermissionManager request goes back to the callbacks waiting on it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    protected void applyTheme() {
        themeController.applyTheme(coordinateLayout);
    }

    public final ThemeController getThemeController() {
        return themeController;
    }

}
