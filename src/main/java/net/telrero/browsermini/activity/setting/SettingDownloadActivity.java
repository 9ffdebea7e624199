/*
 * Settings screen with a single row that shows the download folder, built from the external
 * storage directory and the download preference's value. Tapping the row does nothing.
 */
package net.telrero.browsermini.activity.setting;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.campaign.CampaignConfig;
import net.telrero.browsermini.view.setting.SettingGroup.SettingId;
import net.telrero.browsermini.view.setting.SettingItem;
import net.telrero.browsermini.view.setting.TextSettingItem;

public class SettingDownloadActivity extends YoloSettingActivity {


    @Override
    protected final SettingItem[] buildItems() {
        // The cast assumes the download preference holds a String. For example, a value of
        // Download gives externalStorageDir + "/Download".
        String path = CampaignConfig.externalStorageDir + "/" + (String) BrowserApplication.getInstance().getTabManager().getPreference("download").getValue();
        SettingItem[] result = new SettingItem[]{
                new TextSettingItem(SettingId.DOWNLOAD_LOCATION, R.string.download_location,
                        path,
                        BrowserApplication.getInstance().getTabManager().getPreference("download")),
        };

        return result;
    }

    @Override
    public final void onItemClick(SettingId id, SettingItem item) {
        // This overrides the base routing, so no id here launches another screen;
        // DOWNLOAD_LOCATION is matched but has no action.
        switch (id) {
            case DOWNLOAD_LOCATION:
                break;
        }
    }

}
