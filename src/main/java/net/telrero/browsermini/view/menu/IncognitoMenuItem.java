/*
 * Incognito menu entry with the fixed id 10 that BrowserMenuContent searches for; its selected
 * state is the flag given at construction rather than a setting.
 */
package net.telrero.browsermini.view.menu;

import android.content.Context;

import net.telrero.browsermini.R;

public final class IncognitoMenuItem extends TitledMenuItem {

    private final boolean incognito;

    public IncognitoMenuItem(final Context context, final boolean incognito) {
        super(context, 10, R.string.incognito_tab,
                R.attr.menu_icon_incognito);
        this.incognito = incognito;
    }

    @Override
    public final boolean isSelected() {
        return incognito;
    }
}
