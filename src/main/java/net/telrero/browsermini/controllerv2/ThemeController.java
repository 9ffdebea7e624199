/*
 * Holds the current theme, dark or light, picked at construction from the boolean renderingMode
 * preference, and pushes it through view trees. applyTheme and applyThemForChild call each other
 * to walk a hierarchy depth first. Views implementing ThemeApplyListener theme themselves, plain
 * TextViews get the theme text color, RecyclerViews met as children are only told to rebind, and
 * ThemeTabLayout subtrees are not entered.
 */
package net.telrero.browsermini.controllerv2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.view.setting.Preference;
import net.telrero.browsermini.view.theme.BaseTheme;
import net.telrero.browsermini.view.theme.DarkTheme;
import net.telrero.browsermini.view.theme.LightTheme;
import net.telrero.browsermini.view.theme.ThemeApplyListener;
import net.telrero.browsermini.view.theme.ThemeTabLayout;

public class ThemeController {

    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 2;

    private BaseTheme yoloTheme;
    private Context context;

    /**
     * The cast and unboxing assume the renderingMode entry is a BooleanPreference holding a
     * non-null value; true selects DarkTheme.
     */
    public ThemeController(Context context) {
        this.context = context;
        //noinspection ConstantConditions
        boolean isDarkThemeSelected = (Boolean) ((Preference.BooleanPreference) BrowserApplication.getInstance().getTabManager()
                .getPreference("renderingMode"))
                .getValue();
        if (isDarkThemeSelected) {
            yoloTheme = new DarkTheme(context);
        } else {
            yoloTheme = new LightTheme(context);
        }
    }

    public BaseTheme getTheme() {
        return yoloTheme;
    }

    /**
     * Codes other than THEME_LIGHT and THEME_DARK keep the current theme. Views that are already
     * themed are not updated; applyTheme has to be called again.
     */
    public void setTheme(int theme) {
        if (theme == THEME_LIGHT) {
            yoloTheme = new LightTheme(context);
        } else if (theme == THEME_DARK) {
            yoloTheme = new DarkTheme(context);
        }
    }

    /**
     * Does nothing for views that are not a ViewGroup, or when no theme is set.
     */
    public void applyThemForChild(View view) {
        if (yoloTheme != null && view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount(); //Сколько view в ViewGroup
            for (int i = 0; i < childCount; i++) {
                View viewz = ((ViewGroup) view).getChildAt(i);
                //Если это Recyclerview, просто переоткрисовываем adapter.
                if (viewz instanceof RecyclerView) {
                    RecyclerView.Adapter adapter = ((RecyclerView) viewz).getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    applyTheme(viewz);
                }
            }
        }
    }

    /**
     * A ThemeApplyListener view gets onApply instead of the TextView color, even if it is also a
     * TextView. In either case its children are visited next, unless it is a ThemeTabLayout.
     */
    public void applyTheme(View view) {
        if (yoloTheme != null) {
            if (view instanceof ThemeApplyListener) {
                ((ThemeApplyListener) view).onApply(this);
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(yoloTheme.getTextColor());
            }
            if (!(view instanceof ThemeTabLayout)) {
                applyThemForChild(view);
            }
        }
    }
}
