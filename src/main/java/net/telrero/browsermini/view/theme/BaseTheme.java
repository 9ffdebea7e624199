package net.telrero.browsermini.view.theme;

import android.content.Context;

import net.telrero.browsermini.R;
import net.telrero.browsermini.view.menu.MenuItem2;
import net.telrero.browsermini.view.menu.TitledMenuItem;
import net.telrero.browsermini.view.setting.SettingItem;

/**
 * The look of the browser's own views: colours (getBackgroundColor, getTextColor,
 * getLeftPanelBackground resolve them) and resource ids for everything else.
 *
 * DarkTheme and LightTheme name some of the same things differently (address bar, menu
 * control, clear and next icons, menu item icons). The names the views call fall back to the
 * other name, so each theme answers through whichever one it declares; an id neither declares
 * is 0 (no resource).
 */
public abstract class BaseTheme {

    protected final Context context;
    protected final String name;
    protected final int id;
    protected final int styleRes;

    protected BaseTheme(Context context, String name, int id, int styleRes) {
        this.context = context;
        this.name = name;
        this.id = id;
        this.styleRes = styleRes;
    }

    public abstract int getBackgroundColor();

    public abstract int getTextColor();

    public abstract int getLeftPanelBackground();

    public abstract int getSearchIcon();

    public abstract int getVoiceIcon();

    public abstract int getRefreshIcon();

    public abstract int getGoIcon();

    public abstract int getCancelIcon();

    public abstract int getMoreIcon();

    public abstract int getHistoryIcon();

    public abstract int getBookmarkIcon();

    public abstract int getBackIcon();

    public abstract int getMenuStateBackground();

    public abstract int getMenuContainerColor();

    public abstract int getDoneButtonBackground();

    public abstract int getViewShadowColor();

    public abstract int getSettingIcon(SettingItem item);

    // Declared by one theme only.

    public int getAddressBarBackground() {
        return 0;
    }

    public int getAddressLayoutColor() {
        return 0;
    }

    public int getMenuControlColor() {
        return 0;
    }

    public int getDeleteIcon() {
        return 0;
    }

    public int getForwardIcon() {
        return 0;
    }

    public int getNextIcon() {
        return getForwardIcon();
    }

    public int getMenuFeatureIcon(TitledMenuItem item) {
        return 0;
    }

    public int getMenuItemIcon(MenuItem2 item) {
        return 0;
    }

    public int getSearchBackground() {
        return getSearchFrameBackground();
    }

    public int getSearchFrameBackground() {
        return 0;
    }

    public int getSearchIconDark() {
        return 0;
    }

    public int getSearchBarIcon() {
        return 0;
    }

    public int getGreenShadow() {
        return 0;
    }

    public int getTransparentColor() {
        return android.R.color.transparent;
    }

    // The names the views call.

    public int getAddressBackground() {
        return getAddressBarBackground();
    }

    public int getSearchAddressBackground() {
        return getAddressBackground();
    }

    public int getAddressLayoutBackground() {
        return getAddressLayoutColor();
    }

    public int getMenuControlBackground() {
        return getMenuControlColor();
    }

    public int getMenuBackground() {
        return getMenuContainerColor();
    }

    public int getClearIcon() {
        return getDeleteIcon();
    }

    public int getReloadIcon() {
        return getRefreshIcon();
    }

    public int getVoiceSearchIcon() {
        return getVoiceIcon();
    }

    public int getGoDisabledIcon() {
        return R.drawable.h_search_i_go_disabled;
    }

    public int getPrevIconRes() {
        return getBackIcon();
    }

    public int getNextIconRes() {
        return getNextIcon();
    }

    public int getButtonBackground() {
        return getDoneButtonBackground();
    }

    public int getIconRes(SettingItem item) {
        return getSettingIcon(item);
    }

    public int getMenuControlIcon(MenuItem2 item) {
        return getMenuItemIcon(item);
    }

    public int getMenuItemIcon(TitledMenuItem item) {
        return getMenuFeatureIcon(item);
    }

    /** Icon of an engine suggestion row (type 0 is getSearchIcon). */
    public int getSuggestionIcon() {
        return getSearchIcon();
    }

    /** Icon of a history or bookmark row. */
    public int getSiteIcon() {
        return getHistoryIcon();
    }

    public int getAddSiteIcon() {
        return R.drawable.i_add_site;
    }
}
