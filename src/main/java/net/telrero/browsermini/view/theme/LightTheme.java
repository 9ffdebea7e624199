/*
 * Supplies the light theme's colors and drawables to code that asks a BaseTheme for them. Most
 * getters return a fixed drawable or color resource id. Three of them resolve a color through the
 * context's resources, so callers get a ready color value from those and a resource id from the
 * rest. Menu and setting icons are chosen by switching on the item's id. Only the id 4 menu icon
 * depends on runtime state: it asks the hosting browser activity for its current tab.
 */
package net.telrero.browsermini.view.theme;

import android.content.Context;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.view.menu.MenuItem2;
import net.telrero.browsermini.view.menu.TitledMenuItem;
import net.telrero.browsermini.view.setting.SettingGroup;
import net.telrero.browsermini.view.setting.SettingItem;

public final class LightTheme extends BaseTheme {

    public LightTheme(Context context) {
        // Passes a display name, a number and the Theme_LightTheme style up to BaseTheme; the
        // getters below use the inherited context field.
        super(context, "Theme Light", 1, R.style.Theme_LightTheme);
    }

    @Override
    public int getBackgroundColor() {
        // Resolves the color now, so the result is a color value rather than an R.color id;
        // getColor(int) is the older overload that takes no theme argument.
        return context.getResources().getColor(R.color.light_bg);
    }

    @Override
    public int getSearchBarIcon() {
        return R.drawable.h_search_i_search;
    }

    @Override
    public int getVoiceIcon() {
        return R.drawable.h_search_i_voice;
    }

    @Override
    public int getClearIcon() {
        return R.drawable.h_search_i_del;
    }

    @Override
    public int getRefreshIcon() {
        return R.drawable.i_address_refresh;
    }

    @Override
    public int getSearchFrameBackground() {
        return R.drawable.search_frame_light_bg;
    }

    @Override
    public int getMenuItemIcon(MenuItem2 menuItem) {
        // Ids with no case, such as 5 and 7, fall to default and return 0, so callers get no
        // drawable id for them.
        int iconId = 0;
        switch (menuItem.getId()) {
            case 0:
                iconId = R.drawable.back_dark_bg;
                break;
            case 1:
                iconId = R.drawable.forward_dark_bg;
                break;
            case 2:
                iconId = R.drawable.menu_action_control_dark_bg;
                break;
            case 3:
                iconId = R.drawable.i_brwbar_home;
                break;
            case 4:
                // The current tab can be checked only when the context is YoloBrowserV2Activity;
                // any other context gets the plain tab icon.
                if (this.context instanceof YoloBrowserV2Activity) {
                    YoloBrowserV2Activity browserActivity = (YoloBrowserV2Activity) this.context;
                    // tryFinishInit may return null, and a null tab is treated like a normal one.
                    // The ghost icon therefore appears only for a non-null incognito tab.
                    TabEntity currentTab = browserActivity.tryFinishInit();
                    if (currentTab != null && currentTab.isIncognito()) {
                        iconId = R.drawable.i_brwbar_ghost_d;
                    } else {
                        iconId = R.drawable.i_brwbar_tab;
                    }
                } else {
                    iconId = R.drawable.i_brwbar_tab;
                }
                break;
            case 6:
                iconId = R.drawable.i_brwbar_share;
                break;
            case 8:
                iconId = R.drawable.i_feature_favorite;
                break;
            default:
                break;
        }

        return iconId;
    }

    @Override
    public int getMenuFeatureIcon(TitledMenuItem menuItem) {
        // The cases are not in numeric order, and unmatched ids such as 8 or 17 return 0.
        int iconId = 0;
        switch (menuItem.getId()) {
            case 9:
                iconId = R.drawable.i_feature_download;
                break;
            case 20:
                iconId = R.drawable.i_feature_achieve;
                break;
            case 13:
                iconId = R.drawable.feature_img_bg;
                break;
            case 15:
                iconId = R.drawable.full_screen_selector;
                break;
            case 12:
                iconId = R.drawable.feature_ad_bg;
                break;
            case 19:
                iconId = R.drawable.malware_protect_bg;
                break;
            case 11:
                iconId = R.drawable.night_mode_bg;
                break;
            case 16:
                iconId = R.drawable.i_feature_yolo;
                break;
            case 7:
                iconId = R.drawable.i_feature_recenthistory;
                break;
            case 18:
                iconId = R.drawable.i_feature_config;
                break;
            case 10:
                iconId = R.drawable.menu_icon_incognito;
                break;
            case 14:
                iconId = R.drawable.i_feature_quit;
                break;
            default:
                break;
        }

        return iconId;
    }

    @Override
    public int getMoreIcon() {
        return R.drawable.icon_more;
    }

    @Override
    public int getGreenShadow() {
        return R.drawable.greenshadow;
    }

    @Override
    public int getTextColor() {
        // Resolved through resources like getBackgroundColor, so the caller receives a color
        // value, not a resource id.
        return context.getResources().getColor(R.color.text_color_light);
    }

    @Override
    public int getGoIcon() {
        return R.drawable.h_search_i_go;
    }

    @Override
    public int getAddressLayoutColor() {
        // Unlike getBackgroundColor, this returns the R.color id itself, so the caller must
        // resolve it before using it as a color.
        return R.color.address_layout_bg;
    }

    @Override
    public int getMenuStateBackground() {
        return R.drawable.menu_state_bg;
    }

    @Override
    public int getAddressBarBackground() {
        return R.drawable.search_address_light_bg;
    }

    @Override
    public int getDoneButtonBackground() {
        return R.drawable.done_button_light_bg;
    }

    @Override
    public int getSearchIcon() {
        return R.drawable.ic_search;
    }

    @Override
    public int getBookmarkIcon() {
        return R.drawable.ic_bookmark;
    }

    @Override
    public int getHistoryIcon() {
        return R.drawable.ic_history;
    }

    @Override
    public int getViewShadowColor() {
        // Also a raw R.color id that the caller must resolve.
        return R.color.view_shadow_light;
    }

    @Override
    public int getMenuContainerColor() {
        // Raw R.color id, not a resolved color.
        return R.color.menu_container_light;
    }

    @Override
    public int getMenuControlColor() {
        // Raw R.color id, not a resolved color.
        return R.color.menu_control_bg;
    }

    @Override
    public int getLeftPanelBackground() {
        // Resolved color value, the third getter besides getBackgroundColor and getTextColor that
        // returns one.
        return context.getResources().getColor(R.color.left_panel_light_bg);
    }

    @Override
    public int getBackIcon() {
        return R.drawable.i_brbar_back_light;
    }

    @Override
    public int getNextIcon() {
        return R.drawable.i_brbar_next_light;
    }

    @Override
    public int getCancelIcon() {
        return R.drawable.h_search_i_cancel;
    }

    @Override
    public int getSettingIcon(SettingItem item) {
        // Starts at -1 rather than 0 as in the menu lookups, so a setting id with no case returns
        // -1.
        int resId = -1;
        SettingGroup.SettingId id = item.getSettingId();
        // A switch on an enum calls ordinal() on it, so a null setting id throws
        // NullPointerException here.
        switch (id) {
            case HIGHLIGHT:
                resId = R.drawable.i_highlight;
                break;
            case BASICSETTING:
                resId = R.drawable.i_basicsetting;
                break;
            case ADVSETTING:
                resId = R.drawable.i_advsetting;
                break;
            case DEFAULT:
                resId = R.drawable.ic_yl_set_default_launcher;
                break;
            case ABOUT:
                resId = R.drawable.ic_about_yolo;
                break;
        }
        return resId;
    }
}
