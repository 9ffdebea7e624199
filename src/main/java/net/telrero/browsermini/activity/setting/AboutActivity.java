/*
 * Builds the rows of the About screen and routes a tap on each row to its action: the license
 * list, a store page, a share chooser or a web page. The version row is the only one with a
 * computed value. Every other row shows fixed string resources, and no row is tied to a
 * preference.
 */
package net.telrero.browsermini.activity.setting;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Locale;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.HighlightUtil;
import net.telrero.browsermini.view.setting.Preference;
import net.telrero.browsermini.view.setting.SettingGroup.SettingId;
import net.telrero.browsermini.view.setting.SettingItem;
import net.telrero.browsermini.view.setting.TextSettingItem;

public class AboutActivity extends YoloSettingActivity {

    @Override
    protected final SettingItem[] buildItems() {
        // Fallback value shown when the package lookup below fails.
        String version = "1.0";
        try {
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // For versionName 2.3 the version row reads "2.3 (GP)"; if the lookup fails it reads "1.0
        // (GP)".
        return new SettingItem[]{new TextSettingItem(SettingId.VERSION, R.string.version, version + " (GP)", (Preference) null), new TextSettingItem(SettingId.SETTING_SHARE, R.string.share_title, this.getString(R.string.share_explain), (Preference) null), new TextSettingItem(SettingId.RATE, R.string.rate_us_title, this.getString(R.string.rate_us_explain), (Preference) null), new TextSettingItem(SettingId.FEEDBACK, R.string.rate_us_title, this.getString(R.string.rate_us_explain), (Preference) null), new TextSettingItem(SettingId.YOLO_FACEBOOK, R.string.facebook_title, this.getString(R.string.facebook_explain), (Preference) null), new SettingItem(SettingId.LISCENSE, -1, R.string.license, (Preference) null), new TextSettingItem(SettingId.TERM_PRIVACY, R.string.terms_privacy_title, this.getString(R.string.terms_privacy_explain), (Preference) null), new TextSettingItem(SettingId.COPYRIGHT, R.string.copyright_title, this.getString(R.string.copyright_explain), (Preference) null)};
    }

    @Override
    public final void onItemClick(SettingId id, SettingItem item) {
        Intent intent;
        switch (id) {
            case LISCENSE:
                this.startActivity(new Intent(this, LiscenceActivity.class));
                break;
            // The version and rate rows do the same thing: they pass the store details URI and the
            // system http.agent user-agent string to CommonUtils.startBackgroundTask.
            case VERSION:
                CommonUtils.startBackgroundTask(this, "market://details?id=com.example.app&referrer=mini_rateus", System.getProperty("http.agent"));
                break;
            case RATE:
                CommonUtils.startBackgroundTask(this, "market://details?id=com.example.app&referrer=mini_rateus", System.getProperty("http.agent"));
                break;
            case SETTING_SHARE:
                // A plain-text send intent carries a subject and a message that ends in the share
                // link.
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", this.getResources().getString(R.string.about_share_subject));
                intent.putExtra("android.intent.extra.TEXT", this.getResources().getString(R.string.about_share_messgae) + " https://link.example/share");
                // Wrapping the intent in a chooser makes the system ask which app receives the
                // text every time, even when the user has set a default.
                this.startActivity(Intent.createChooser(intent, this.getResources().getString(R.string.about_share_title)));
                break;
            // Feedback and the next case open the same page through HighlightUtil.openUrl.
            case FEEDBACK:
                HighlightUtil.openUrl(this, "https://social.example/page");
                break;
            case YOLO_FACEBOOK:
                HighlightUtil.openUrl(this, "https://social.example/page");

                if ((Boolean) BrowserApplication.getInstance().getTabManager().getBooleanPreference("gimiSdk").getValue()) {
                }
                break;
            case TERM_PRIVACY:
                // Only Vietnamese keeps its own page. Any other default language, for example
                // French "fr", falls back to "en", and that code is placed in the terms page path.
                String language = Locale.getDefault().getLanguage().equals("vi") ? "vi" : "en";

                HighlightUtil.openUrl(this, String.format("http://terms.example/%s/term/termprivacy.html", language));
                break;
            case COPYRIGHT:

                HighlightUtil.openUrl(this, "http://copyright.example");

                if ((Boolean) BrowserApplication.getInstance().getTabManager().getBooleanPreference("gimiSdk").getValue()) {
                }
                break;
            // Ids not handled above are ignored.
            default:
                break;
        }

    }
}
