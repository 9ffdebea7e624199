/*
 * Builds the browser's main menu and routes its clicks. The constructor creates two pages of
 * titled items and two toolbar rows of icon items, each with a numeric id. attachMenuContainer and
 * attachMenuController must then be called, because the click, animation and incognito handlers
 * dereference the container and toolbar view they store. Page clicks reach onItemClick: preference
 * toggles take effect at once, while items that open something hide the container and pass a
 * deferred action that works on the tab host after hiding. Toolbar clicks reach onControlClick,
 * which calls the tab host directly.
 */
package net.telrero.browsermini.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.FireBaseAnalysticHelper;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;
import net.telrero.browsermini.view.menu.IncognitoMenuItem;
import net.telrero.browsermini.view.menu.MenuControllerView;
import net.telrero.browsermini.view.menu.MenuItem2;
import net.telrero.browsermini.view.menu.MenuPageView;
import net.telrero.browsermini.view.menu.MenuPagerAdapter;
import net.telrero.browsermini.view.menu.MenuStateListener;
import net.telrero.browsermini.view.menu.OnControlClickListener;
import net.telrero.browsermini.view.menu.TitledMenuItem;
import net.telrero.browsermini.view.setting.Preference;

public final class MainMenuController implements MenuStateListener, OnControlClickListener, MenuPageView.OnItemClickListener {
    /**
     * First toolbar row in display order: back (0), forward (1), menu (2), home (3), tabs (4).
     */
    private List<MenuItem2> toolbarItems;
    /**
     * Second toolbar row: add bookmark (8), menu (2), share (6), so id 2 occurs in both rows.
     */
    private List<MenuItem2> secondaryToolbarItems;
    /**
     * Menu pages, one array per page in display order; getMenuGroups hands this list out.
     */
    List<TitledMenuItem[]> menuGroups;
    private BrowserMenuContainer menuContainer;
    /**
     * Target of every menu action; it is package-visible so the deferred action classes can read
     * it. Page clicks check it for null, toolbar clicks do not.
     */
    TabHost tabHost;
    private MenuControllerView menuControllerView;

    public MainMenuController(TabHost tabHost2) {
        this.tabHost = tabHost2;
        this.initMenus();
    }

    /**
     * Builds every item from the current preferences and incognito state. Items constructed with a
     * Preference act as toggles. The numeric id is what onItemClick and onControlClick switch on,
     * so a new item needs a matching case there.
     */
    private void initMenus() {
        Preference.BooleanPreference bp = (Preference.BooleanPreference) BrowserApplication.getInstance().getTabManager().getPreference("renderingMode");
        // When renderingMode is true, night mode is already on, so the item is labelled day_mode
        // (what the next tap does); otherwise it is labelled night_mode, the same rule
        // NightModeMenuAction uses after a toggle.
        int dayLabel = ((Boolean) bp.getValue()).booleanValue() ? R.string.day_mode : R.string.night_mode;
        TitledMenuItem[] group1Items = {
                new TitledMenuItem(this.tabHost.getContext(), 7, R.string.history, R.attr.menu_icon_history),
                new TitledMenuItem(this.tabHost.getContext(), 11, dayLabel, R.attr.menu_icon_nightmode, bp),
                new TitledMenuItem(this.tabHost.getContext(), 9, R.string.download, R.attr.menu_icon_download),
                new TitledMenuItem(this.tabHost.getContext(), 15, R.string.fullscreen_mode, R.attr.menu_icon_full_screen, BrowserApplication.getInstance().getTabManager().getPreference("fullscreen")),
                new IncognitoMenuItem(this.tabHost.getContext(), this.tabHost.isIncognito()),
                new TitledMenuItem(this.tabHost.getContext(), 12, R.string.title_adblock, R.attr.menu_icon_add_block, BrowserApplication.getInstance().getTabManager().getPreference("AdBlock")),
                new TitledMenuItem(this.tabHost.getContext(), 19, R.string.malware_protect, R.attr.menu_icon_malware, BrowserApplication.getInstance().getTabManager().getPreference("Secure_Shield")),
                new TitledMenuItem(this.tabHost.getContext(), 14, R.string.exit, R.attr.menu_icon_exit)
        };
        TitledMenuItem[] group2Items = {
                new TitledMenuItem(this.tabHost.getContext(), 16, R.string.yolo_family, R.attr.menu_icon_yolo),
                new TitledMenuItem(this.tabHost.getContext(), 20, R.string.yolo_achievement, R.attr.menu_icon_achievement),
                new TitledMenuItem(this.tabHost.getContext(), 13, R.string.no_image, R.attr.menu_icon_image, BrowserApplication.getInstance().getTabManager().getPreference("blockimages")),
                new TitledMenuItem(this.tabHost.getContext(), 18, R.string.settings_title, R.attr.menu_icon_setting)
        };
        // The tab button icon is picked once here from the incognito state; updateIncognitoTab
        // later reapplies the theme to that button.
        MenuItem2[] toolbarItemArray = {
                new MenuItem2(this.tabHost.getContext(), 0, R.attr.menu_icon_back),
                new MenuItem2(this.tabHost.getContext(), 1, R.attr.menu_icon_forward),
                new MenuItem2(this.tabHost.getContext(), 2, R.attr.menu_icon_control),
                new MenuItem2(this.tabHost.getContext(), 3, R.attr.menu_icon_home),
                new MenuItem2(this.tabHost.getContext(), 4, this.tabHost.isIncognito() ? R.attr.menu_icon_tab_incognito : R.attr.menu_icon_tab)
        };
        MenuItem2[] secondaryToolbarItemArray = {
                new MenuItem2(this.tabHost.getContext(), 8, R.attr.menu_icon_addbookmark),
                new MenuItem2(this.tabHost.getContext(), 2, R.attr.menu_icon_control),
                new MenuItem2(this.tabHost.getContext(), 6, R.attr.menu_icon_share)
        };
        // Arrays.asList gives fixed-size lists backed by the arrays, so the rows cannot grow or
        // shrink after this point.
        this.toolbarItems = Arrays.asList(toolbarItemArray);
        this.secondaryToolbarItems = Arrays.asList(secondaryToolbarItemArray);
        this.menuGroups = new ArrayList<>();
        this.menuGroups.add(group1Items);
        this.menuGroups.add(group2Items);
    }

    /**
     * Brings the menu in line with a new incognito state. It selects the incognito page item and
     * labels it normal_tab when incognito is on or incognito_tab when off, then reapplies the
     * theme to the toolbar tab button (id 4). Both attach methods must have run first, and the
     * cast requires the tab host to be a YoloBrowserV2Activity, or a ClassCastException is thrown.
     */
    public final void updateIncognitoTab(boolean value) {
        View view = menuContainer.getIncognitoItemView();

        Logger.log("view " + view + " incognito " + value);
        if (view != null) {
            view.setSelected(value);
            ((TextView) view).setText(value ? R.string.normal_tab : R.string.incognito_tab);
        }
        View tabItem = menuControllerView.findItemById(4);
        Logger.log("tabItem " + tabItem);
        Logger.log("tabItem tag " + ((MenuItem2) tabItem.getTag()).getId());
        if (tabItem != null) {
            ((YoloBrowserV2Activity) tabHost).getThemeController().applyTheme(tabItem);
        }
    }

    /**
     * Binds the paged menu: the container gets this controller as its menu source and visibility
     * listener, and its content gets a pager adapter built on this controller. Call this before
     * any click or animation callback can arrive.
     */
    public final void attachMenuContainer(BrowserMenuContainer container) {
        this.menuContainer = container;
        container.setMenuSource(this);
        container.setVisibilityListener(this);
        MenuPagerAdapter adapter = new MenuPagerAdapter(this);
        container.getMenuContent().setAdapter(adapter);
    }

    /**
     * Binds the toolbar view: it registers for control clicks, adds the two rows in order, and
     * marks the item found for id 2 as selected.
     */
    public final void attachMenuController(MenuControllerView controllerView) {
        this.menuControllerView = controllerView;
        controllerView.setClickListener(this);
        controllerView.addRow(this.toolbarItems);
        controllerView.addRow(this.secondaryToolbarItems);
        controllerView.findItemById(2).setSelected(true);
    }

    /**
     * Returns the pages, rebuilding them only if the list has been set to null, since the
     * constructor already fills it.
     */
    public final List<TitledMenuItem[]> getMenuGroups() {
        if (this.menuGroups == null) {
            this.initMenus();
        }
        return this.menuGroups;
    }


    @Override
    public final void onItemClick(View view, final TitledMenuItem menuItem) {
        switch (menuItem.getId()) {
            case 7:
                if (tabHost != null) {
                    menuContainer.hide(new HistoryMenuAction(MainMenuController.this));
                    FirebaseAnalytics.getInstance(view.getContext()).logEvent("History", FireBaseAnalysticHelper.getBundle(view.getContext()));
                }
                return;
            case 8:
                if (tabHost != null) {
                    menuContainer.hide(new AddBookmarkMenuAction(MainMenuController.this));
                    FirebaseAnalytics.getInstance(view.getContext()).logEvent("Add_Bookmark", FireBaseAnalysticHelper.getBundle(view.getContext()));
                }
                return;
            case 9:
                if (tabHost != null) {
                    menuContainer.hide(new DownloadMenuAction(MainMenuController.this));
                    FirebaseAnalytics.getInstance(view.getContext()).logEvent("Download", FireBaseAnalysticHelper.getBundle(view.getContext()));
                }
                return;
            case 10:
                if (tabHost != null) {
                    menuContainer.hide(new IncognitoMenuAction(MainMenuController.this));
                    FirebaseAnalytics.getInstance(view.getContext()).logEvent("Igcognito_Menu", FireBaseAnalysticHelper.getBundle(view.getContext()));
                }
                return;
            case 11:
                if (tabHost != null) {
                    // No event is logged here; NightModeMenuAction logs after it applies the
                    // theme.
                    menuContainer.hide(new NightModeMenuAction(MainMenuController.this, view, menuItem));
                }
                return;
            case 12:
                if (tabHost != null) {
                    // isSelected() returns the new state (MenuPageView flipped it). The view's
                    // selection and the toast both follow that value.
                    boolean value = menuItem.isSelected();
                    view.setSelected(value);
                    // Example: when the tap turns ad blocking on, value is true, so the view is
                    // selected and adblock_enable is shown.
                    CommonUtils.showToast(this.tabHost.getContext(), this.tabHost.getContext().getString(value ? R.string.adblock_enable : R.string.adblock_disable));
                    Bundle parameters = FireBaseAnalysticHelper.getBundle(view.getContext());
                    parameters.putBoolean("adblock_status", value);
                    FirebaseAnalytics.getInstance(view.getContext()).logEvent("Ad_Block", parameters);
                }
                return;
            case 13:
                if (tabHost != null) {
                    boolean value = menuItem.isSelected();
                    view.setSelected(value);
                    CommonUtils.showToast(this.tabHost.getContext(), this.tabHost.getContext().getString(value ? R.string.no_image_enable : R.string.no_image_disable));
                    Bundle parameters = FireBaseAnalysticHelper.getBundle(view.getContext());
                    parameters.putBoolean("noimage_status", value);
                    FirebaseAnalytics.getInstance(view.getContext()).logEvent("No_image", parameters);
                }
                return;
            case 14:
                if (tabHost != null) {
                    // Exit runs without hiding the menu first, and its event is logged after
                    // exit() returns.
                    this.tabHost.exit();
                    FirebaseAnalytics.getInstance(view.getContext()).logEvent("Exit", FireBaseAnalysticHelper.getBundle(view.getContext()));
                }
                return;
            case 15:
                if (tabHost != null) {
                    // The fullscreen action reads the item's state only after hiding, and both the
                    // toast and the event come from there.
                    menuContainer.hide(new FullscreenMenuAction(MainMenuController.this, view, menuItem));
                }
                return;
            case 16:
                if (tabHost != null) {
                    menuContainer.hide(new YoloFamilyMenuAction(MainMenuController.this, view));
                }
                return;
            case 17:
                if (tabHost != null) {
                    menuContainer.hide(new BookmarksMenuAction(MainMenuController.this));
                    FirebaseAnalytics.getInstance(view.getContext()).logEvent("Bookmark_Click", FireBaseAnalysticHelper.getBundle(view.getContext()));
                }
                return;
            case 18:
                if (tabHost != null) {
                    menuContainer.hide(new SettingMenuAction(MainMenuController.this));
                    FirebaseAnalytics.getInstance(view.getContext()).logEvent("Setting_button", FireBaseAnalysticHelper.getBundle(view.getContext()));
                }
                return;
            case 19:
                if (tabHost != null) {
                    // Here the toast is shown before the view's selection is updated, unlike the
                    // other two toggles; the value used is the same.
                    boolean value = menuItem.isSelected();
                    // Besides flipping the preference, turning Secure Shield on ends any pause of
                    // the online lookup (set after a failed lookup).
                    BrowserApplication.getInstance().getBlockingSiteController().setCyradarBlock(!value);
                    CommonUtils.showToast(this.tabHost.getContext(), this.tabHost.getContext().getString(value ? R.string.secure_shield_enable : R.string.secure_shield_disable));
                    view.setSelected(value);
                    Bundle parameters = FireBaseAnalysticHelper.getBundle(view.getContext());
                    parameters.putBoolean("secure_shield_status", value);
                    FirebaseAnalytics.getInstance(view.getContext()).logEvent("Secure_Shield", parameters);
                }
                return;
            case 20:
                if (tabHost != null) {
                    menuContainer.hide(new AchievementMenuAction(MainMenuController.this, view));
                }
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart() {
        if (!this.menuContainer.isOpen()) {
            this.menuControllerView.selectPosition(1);
        } else {
            this.menuControllerView.selectPosition(0);
        }
    }

    @Override
    public final void onAnimationEnd(boolean opened) {
        this.menuControllerView.updateTabCount();
    }

    @Override
    public final void onControlClick(final View view, int itemId) {
        switch (itemId) {
            case 4:
                this.tabHost.openTabManager(true);
                FirebaseAnalytics.getInstance(this.tabHost.getContext()).logEvent("Tab_Button", FireBaseAnalysticHelper.getBundle(view.getContext()));
                return;
            default:
                return;
            case 5:
                this.tabHost.toggleTheme();
                return;
            case 2:
                this.menuContainer.toggle();
                FirebaseAnalytics.getInstance(view.getContext()).logEvent("Menu_Button", FireBaseAnalysticHelper.getBundle(view.getContext()));
                return;
            case 0:
                this.tabHost.goBack();
                return;
            case 1:
                this.tabHost.goForward();
                return;
            case 3:
                this.tabHost.loadUrl("yolo:home");
                FirebaseAnalytics.getInstance(this.tabHost.getContext()).logEvent("Home_button", FireBaseAnalysticHelper.getBundle(view.getContext()));
                return;
            case 8:
                this.tabHost.addBookmarks();
                return;
            case 6:
                this.tabHost.share();
                FirebaseAnalytics.getInstance(this.tabHost.getContext()).logEvent("Share_Button", FireBaseAnalysticHelper.getBundle(view.getContext()));
                return;
        }
    }
}
