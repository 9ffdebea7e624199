/*
 * Supplies the dark theme's resources through the base theme's getters. Three getters resolve
 * colors to values through the context's resources; the rest return resource ids for callers to
 * load. Menu and setting icons are chosen by item id through switches, with a fallback for ids
 * that have no dark icon.
 */
package net.telrero.browsermini.view.theme;

import android.content.Context;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.view.menu.MenuItem2;
import net.telrero.browsermini.view.menu.TitledMenuItem;
import net.telrero.browsermini.view.setting.SettingItem;

public final class DarkTheme extends BaseTheme {

	public DarkTheme(Context context) {
		// The display name, the number 2 and the dark style id are handed to BaseTheme.
		super(context, "Theme Dark", 2, R.style.Theme_DarkTheme);
	}

	@Override
	public int getBackgroundColor() {
		// Returns a resolved color value, not an id, so callers apply it with setBackgroundColor.
		return context.getResources().getColor(R.color.dark_bg);
	}

	@Override
	public int getSearchBackground() {
		return R.drawable.search_frame_dark_bg;
	}

	@Override
	public int getSearchIcon() {
		return R.drawable.h_search_i_search_night;
	}

	@Override
	public int getVoiceIcon() {
		return R.drawable.h_search_i_voice_night;
	}

	@Override
	public int getTransparentColor() {
		// A platform color resource id, not a color value, so callers apply it as a resource.
		return android.R.color.transparent;
	}

	@Override
	public int getAddressBackground() {
		return R.drawable.search_address_night_bg;
	}

	@Override
	public int getDeleteIcon() {
		return R.drawable.h_search_i_del_night;
	}

	@Override
	public int getAddressLayoutBackground() {
		// A color resource id, unlike the resolved values from getBackgroundColor, getTextColor
		// and getLeftPanelBackground.
		return R.color.address_layout_bg_night;
	}

	@Override
	public int getRefreshIcon() {
		return R.drawable.i_address_refresh_night;
	}

	@Override
	public int getViewShadowColor() {
		return R.color.view_shadow_dark;
	}

	@Override
	public int getMenuContainerColor() {
		return R.color.menu_container_dark;
	}

	@Override
	public int getMenuControlBackground() {
		return R.color.menu_control_bg_night;
	}

	@Override
	public int getDoneButtonBackground() {
		return R.drawable.done_button_dark_bg;
	}

	@Override
	public int getTextColor() {
		// Resolved color value, which callers can pass straight to setTextColor.
		return context.getResources().getColor(R.color.text_color_dark);
	}

	@Override
	public int getLeftPanelBackground() {
		return context.getResources().getColor(R.color.left_panel_dark_bg);
	}

	@Override
	public int getMenuStateBackground() {
		return R.drawable.menu_state_night_bg;
	}

	@Override
	public int getMenuControlIcon(MenuItem2 item) {
		// Ids without a case, such as 5 or 7, return 0, which is not a usable resource id.
		int icon = 0;
		switch (item.getId()) {
		case 0:
			icon = R.drawable.back_dark_bg_night;
			break;
		case 1:
			icon = R.drawable.forward_dark_bg_night;
			break;
		case 2:
			icon = R.drawable.menu_action_control_dark_bg_night;
			break;
		case 3:
			icon = R.drawable.i_brwbar_home_night;
			break;
		case 4:
			// For id 4 the ghost icon is shown only when the context is a TabHost reporting
			// incognito; any other context gets the plain tab icon.
			if (context instanceof TabHost) {
				icon = ((TabHost) context).isIncognito() ? R.drawable.i_brwbar_ghost_n
						: R.drawable.i_brwbar_tab_night;
			} else {
				icon = R.drawable.i_brwbar_tab_night;
			}
			break;
		case 6:
			icon = R.drawable.i_brwbar_share_night;
			break;
		case 8:
			icon = R.drawable.i_feature_favorite_night;
			break;
		}
		return icon;
	}

	@Override
	public int getMenuItemIcon(TitledMenuItem item) {
		// Ids without a case return 0. The ids handled here (7, 9 to 16, 18 to 20) share none with
		// the menu control ids (0 to 4, 6, 8).
		int icon = 0;
		switch (item.getId()) {
		case 7:
			icon = R.drawable.i_feature_recenthistory_night;
			break;
		case 9:
			icon = R.drawable.i_feature_download_night;
			break;
		case 10:
			icon = R.drawable.menu_icon_incognito_night;
			break;
		case 11:
			icon = R.drawable.night_mode_bg_night;
			break;
		case 12:
			icon = R.drawable.feature_ad_bg_night;
			break;
		case 13:
			icon = R.drawable.feature_img_bg_night;
			break;
		case 14:
			icon = R.drawable.i_feature_quit_night;
			break;
		case 15:
			icon = R.drawable.full_screen_selector_night;
			break;
		case 16:
			icon = R.drawable.i_feature_yolo_night;
			break;
		case 18:
			icon = R.drawable.i_feature_config_night;
			break;
		case 19:
			icon = R.drawable.malware_protect_bg_night;
			break;
		case 20:
			icon = R.drawable.i_feature_achieve_night;
			break;
		}
		return icon;
	}

	@Override
	public int getMoreIcon() {
		return R.drawable.icon_more_night;
	}

	@Override
	public int getGoIcon() {
		return R.drawable.h_search_i_go_night;
	}

	@Override
	public int getCancelIcon() {
		return R.drawable.h_search_i_cancel_night;
	}

	@Override
	public int getSearchIconDark() {
		return R.drawable.ic_search_dark;
	}

	@Override
	public int getHistoryIcon() {
		return R.drawable.ic_history_dark;
	}

	@Override
	public int getBookmarkIcon() {
		return R.drawable.ic_bookmark_dark;
	}

	@Override
	public int getBackIcon() {
		return R.drawable.i_brbar_back_dark;
	}

	@Override
	public int getForwardIcon() {
		return R.drawable.i_brbar_next_dark;
	}

	@Override
	public int getSettingIcon(SettingItem settingItem) {
		// Settings without a case return -1 here, not 0 as in the menu icon switches.
		int icon = -1;
		switch (settingItem.getSettingId()) {
		case HIGHLIGHT:
			icon = R.drawable.i_highlight_dark;
			break;
		case BASICSETTING:
			icon = R.drawable.i_basicsetting_dark;
			break;
		case ADVSETTING:
			icon = R.drawable.i_advsetting_dark;
			break;
		case ABOUT:
			icon = R.drawable.ic_about_yolo_dark;
			break;
		case DEFAULT:
			icon = R.drawable.ic_yl_set_default_launcher_dark;
		default:
			break;
		}
		return icon;
	}
	
}
