/*
 * Menu entry with an integer id, an optional Preference and an icon resource id resolved from a
 * theme attribute; views and lookups compare entries by the id.
 */
package net.telrero.browsermini.view.menu;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import net.telrero.browsermini.view.setting.Preference;

public class MenuItem2 {
    private int id;
    private int iconResId;
    private final Preference setting;

    public MenuItem2(final Context context, final int id, final int iconAttr) {

        this(context, id, iconAttr, (Preference) null);
    }

    public MenuItem2(final Context context, final int id, final int iconAttr,
                           final Preference setting) {
        this.id = id;
        this.setting = setting;

        TypedValue tv = new TypedValue();
        Resources.Theme theme = context.getTheme();

        // The attribute is resolved through the context's theme with references followed, so the
        // stored value is the resource id the attribute points to.
        theme.resolveAttribute(iconAttr, tv, true);
        iconResId = tv.resourceId;
    }

    public final int getId(){
        return id;
    }

    public final Preference getSetting() {
        return this.setting;
    }

    /**
     * Without a setting, the item is never reported as selected.
     */
    public boolean isSelected() {
        return this.setting != null ? this.setting.isDefault() : false;
    }

}
