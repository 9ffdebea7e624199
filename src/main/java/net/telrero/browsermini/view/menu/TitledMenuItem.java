/*
 * MenuItem2 that also carries a string resource id for its title. Both constructors pass the id,
 * icon attribute and setting straight to MenuItem2, and the first passes no setting.
 */
package net.telrero.browsermini.view.menu;

import android.content.Context;

import net.telrero.browsermini.view.setting.Preference;

public class TitledMenuItem extends MenuItem2 {
    private int titleResId;

    public TitledMenuItem(final Context context, final int id,
                          final int titleResId,
                          final int iconAttr) {
        super(context, id, iconAttr);
        this.titleResId = titleResId;
    }

    public TitledMenuItem(final Context context, final int id, final int
            titleResId, final int iconAttr, final Preference setting) {
        super(context, id, iconAttr, setting);
        this.titleResId = titleResId;
    }

    public final int getTitleResId() {
        return titleResId;
    }
}
