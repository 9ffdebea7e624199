/*
 * Settings screen listing nine home-page cards, each bound to the tab manager preference whose key
 * matches its SettingId name. The inherited readArguments calls buildItems, so this override
 * replaces the base list of rows. onItemClick is emptied, so none of the base screen's navigation
 * runs from here.
 */
package net.telrero.browsermini.activity.setting;

import android.os.Bundle;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.view.setting.SettingGroup.SettingId;
import net.telrero.browsermini.view.setting.SettingItem;

public class ManageCardActivity extends YoloSettingActivity {

    /**
     * Only delegates to the base, which clears the setting model and cancels open popups.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only delegates: the superclass builds the SettingGroup from this class's buildItems and
     * creates its PopupManager.
     */
    @Override
    protected final void readArguments(Bundle bundle) {
        super.readArguments(bundle);
    }

    /**
     * Each item passes -1 where the base list passes a drawable id. Each looks up its preference
     * by a key spelled like its SettingId, so renaming one means renaming the other too.
     */
    @Override
    protected final SettingItem[] buildItems() {
        SettingItem[] result = new SettingItem[]{
                new SettingItem(SettingId.BREAKING_NEWS_CARD, -1, R.string.breaking_news,
                        BrowserApplication.getInstance().getTabManager().getPreference("BREAKING_NEWS_CARD")),

                new SettingItem(SettingId.NEWS_SITES_LIST_CARD, -1, R.string.news_sites,
                        BrowserApplication.getInstance().getTabManager().getPreference("NEWS_SITES_LIST_CARD")),

                new SettingItem(SettingId.ENTERTAINMENT_SITES_LIST_CARD, -1, R.string.entertainment_sites,
                        BrowserApplication.getInstance().getTabManager().getPreference("ENTERTAINMENT_SITES_LIST_CARD")),

                new SettingItem(SettingId.BUSINESS_NEWS_CARD, -1, R.string.business_news,
                        BrowserApplication.getInstance().getTabManager().getPreference("BUSINESS_NEWS_CARD")),

                new SettingItem(SettingId.SPORT_NEWS_CARD, -1, R.string.sport_news,
                        BrowserApplication.getInstance().getTabManager().getPreference("SPORT_NEWS_CARD")),

                new SettingItem(SettingId.ENTERTAINMENT_NEWS_CARD, -1, R.string.entertainment_news,
                        BrowserApplication.getInstance().getTabManager().getPreference("ENTERTAINMENT_NEWS_CARD")),

                new SettingItem(SettingId.WORLD_NEWS, -1, R.string.world_news,
                        BrowserApplication.getInstance().getTabManager().getPreference("WORLD_NEWS")),

                new SettingItem(SettingId.FUNNY_NEWS, -1, R.string.funny_news,
                        BrowserApplication.getInstance().getTabManager().getPreference("FUNNY_NEWS")),

                new SettingItem(SettingId.VIDEO_NEWS, -1, R.string.video_news,
                        BrowserApplication.getInstance().getTabManager().getPreference("VIDEO_NEWS")),
        };

        return result;
    }

    /**
     * Clicks are ignored here, overriding the base switch so card rows never open other settings
     * screens or popups.
     */
    @Override
    public final void onItemClick(SettingId id, SettingItem item) {
    }

}
