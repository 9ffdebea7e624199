/*
 * Lists five open-source components, each row showing a component title and its license kind. A
 * tap opens the matching license or project page through HighlightUtil.openUrl.
 */
package net.telrero.browsermini.activity.setting;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.HighlightUtil;
import net.telrero.browsermini.view.setting.Preference;
import net.telrero.browsermini.view.setting.SettingGroup.SettingId;
import net.telrero.browsermini.view.setting.SettingItem;
import net.telrero.browsermini.view.setting.TextSettingItem;

public class LiscenceActivity extends YoloSettingActivity {

    @Override
    protected final SettingItem[] buildItems() {
        // No row is tied to a preference, so each passes null; the license_apache string is shared
        // by three rows.
        return new SettingItem[]{new TextSettingItem(SettingId.ANDROID_LISCENCE, R.string.android_open_source_project, this.getString(R.string.license_apache), (Preference) null), new TextSettingItem(SettingId.CHROMIUM_LISCENCE, R.string.chromium_open_source_project, this.getString(R.string.license_bsd), (Preference) null), new TextSettingItem(SettingId.SQUARE_LISCENCE, R.string.square_open_source_project, this.getString(R.string.license_apache), (Preference) null), new TextSettingItem(SettingId.HPHOST_LISCENCE, R.string.hphosts_ad_server_list, this.getString(R.string.freeware), (Preference) null), new TextSettingItem(SettingId.SNACKTORY_LISCENCE, R.string.snacktory, this.getString(R.string.license_apache), (Preference) null)};
    }

    @Override
    public final void onItemClick(SettingId id, SettingItem item) {
        // Each row id maps to one fixed page. Ids without a case do nothing when tapped, including
        // any row added to buildItems without a matching case here.
        switch (id) {
            case ANDROID_LISCENCE:
                HighlightUtil.openUrl(this, "http://www.apache.org/licenses/LICENSE-2.0");
                break;
            case CHROMIUM_LISCENCE:

                HighlightUtil.openUrl(this, "http://src.chromium.org/viewvc/chrome/trunk/src/LICENSE");
                break;
            case SQUARE_LISCENCE:

                HighlightUtil.openUrl(this, "http://square.github.io/");
                break;
            case HPHOST_LISCENCE:

                HighlightUtil.openUrl(this, "http://hosts-file.net/");
                break;
            case SNACKTORY_LISCENCE:

                HighlightUtil.openUrl(this, "http://jsoup.org/license");
                break;
            default:
                break;
        }

    }
}
