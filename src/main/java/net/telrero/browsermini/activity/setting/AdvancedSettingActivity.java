/*
 * Advanced settings screen with four toggle rows, each backed by a tab-manager preference, and
 * four action rows: clear cache, clear history, clear cookies and import bookmarks. A tap on an
 * action row only opens a yes/no SweetAlertDialog wired to that row's cancel and confirm
 * listeners. The static helpers perform the actions and take the activity as an explicit
 * parameter. importBookmarks stores the running import in importTask, and onDestroy cancels it.
 */
package net.telrero.browsermini.activity.setting;

import android.os.AsyncTask;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.content.BookmarkImportTask;
import net.telrero.browsermini.preferences.PermissionManager;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.view.setting.Preference;
import net.telrero.browsermini.view.setting.SettingGroup.SettingId;
import net.telrero.browsermini.view.setting.SettingItem;
import net.telrero.browsermini.view.setting.TextSettingItem;

public class AdvancedSettingActivity extends YoloSettingActivity {

    static void clearCache(AdvancedSettingActivity activity) {
        // A throwaway WebView is created only to reach the cache, which all WebViews in the app
        // share. Passing true also removes the disk files, and the view is destroyed right after.
        // Creating a WebView requires the UI thread.
        WebView view = new WebView(activity);
        view.clearCache(true);
        view.destroy();
        CommonUtils.showToast(activity, activity.getString(R.string.message_cache_cleared));
    }

    static void clearHistory(AdvancedSettingActivity activity) {
        // Deletes every stored history row in one call, with no filter.
        BrowserApplication.getInstance().getDaoSession().getHistorySiteDao().deleteAll();
        CommonUtils.showToast(activity, activity.getString(R.string.message_clear_history));
    }

    static void clearCookies(AdvancedSettingActivity activity) {
        CookieManager instance = CookieManager.getInstance();
        // From API 21 removal is asynchronous, and the null callback means no completion notice,
        // so the toast can appear before the cookies are gone. Older versions need
        // CookieSyncManager created before the legacy removeAllCookie call.
        if (Build.VERSION.SDK_INT >= 21) {
            instance.removeAllCookies(null);
        } else {
            CookieSyncManager.createInstance(activity);
            instance.removeAllCookie();
        }
        CommonUtils.showToast(activity, activity.getString(R.string.message_cookies_cleared));
    }

    static void importBookmarks(AdvancedSettingActivity activity) {
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionManager permissionHelper = PermissionManager.getInstance();
        // The permission request does not block: the import task below starts straight away,
        // whatever the user answers.
        if (Build.VERSION.SDK_INT >= 16) {
            permissionHelper.requestPermissions(activity, permissions, null);
        }
        activity.importTask = new BookmarkImportTask(activity);
        // The thread-pool executor lets the import run alongside other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        activity.importTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    protected final SettingItem[] buildItems() {
        // Toggle rows pass their preference object directly, while action rows pass null because
        // they hold no value.
        return new SettingItem[]{new SettingItem(SettingId.COOKIE, -1, R.string.cookies, BrowserApplication.getInstance().getTabManager().getPreference("cookies")), new SettingItem(SettingId.RESOTRELOSTTAB, -1, R.string.restore, BrowserApplication.getInstance().getTabManager().getPreference("restoreclosed")), new SettingItem(SettingId.HIDESTATUSBAR, -1, R.string.full_screen_option, BrowserApplication.getInstance().getTabManager().getPreference("hidestatus")), new SettingItem(SettingId.LOCATIONACCESS, -1, R.string.location, BrowserApplication.getInstance().getTabManager().getPreference("location")), new SettingItem(SettingId.CLEARCACHE, -1, R.string.clear_cache, (Preference) null), new SettingItem(SettingId.CLEARHISTORY, -1, R.string.title_clear_history, (Preference) null), new SettingItem(SettingId.CLEARCOOKIES, -1, R.string.title_clear_cookies, (Preference) null), new TextSettingItem(SettingId.IMPORTBOOKMARKS, R.string.import_bookmarks, this.getString(R.string.import_bookmarks_subtitle), (Preference) null)};
    }

    /**
     * Null until an import starts; kept so that onDestroy can cancel it.
     */
    BookmarkImportTask importTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(false) does not interrupt a background step that is already running, but
        // onCancelled then replaces onPostExecute, so no result is delivered after the screen is
        // gone.
        if(importTask != null)
            importTask.cancel(false);
    }


    @Override
    public final void onItemClick(SettingId id, SettingItem item) {
        switch (id) {
            case CLEARCACHE:
                // The isFinishing check skips the dialog when the activity is already closing. All
                // four cases use the same dialog text and differ only in their listener pair.
                if (!this.isFinishing()) {
                    (new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)).setTitleText(this.getString(R.string.confirm_title)).setContentText(this.getString(R.string.are_you_sure)).setCancelText(this.getString(R.string.no)).setConfirmText(this.getString(R.string.yes)).showCancelButton(true)
                            .setCancelClickListener(new CancelFirstListener(this))
                            .setConfirmClickListener(new ConfirmFirstListener(this)).show();
                }
                break;
            case CLEARHISTORY:
                if (!this.isFinishing()) {
                    (new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)).setTitleText(this.getString(R.string.confirm_title)).setContentText(this.getString(R.string.are_you_sure)).setCancelText(this.getString(R.string.no)).setConfirmText(this.getString(R.string.yes)).showCancelButton(true)
                            .setCancelClickListener(new CancelSecondListener(this))
                            .setConfirmClickListener(new ConfirmSecondListener(this)).show();
                }
                break;
            case CLEARCOOKIES:
                if (!this.isFinishing()) {
                    (new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)).setTitleText(this.getString(R.string.confirm_title)).setContentText(this.getString(R.string.are_you_sure)).setCancelText(this.getString(R.string.no)).setConfirmText(this.getString(R.string.yes)).showCancelButton(true)
                            .setCancelClickListener(new CancelThirdListener(this))
                            .setConfirmClickListener(new ConfirmThirdListener(this))
                            .show();
                }
                break;
            case IMPORTBOOKMARKS:
                if (!this.isFinishing()) {
                    (new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)).setTitleText(this.getString(R.string.confirm_title)).setContentText(this.getString(R.string.are_you_sure)).setCancelText(this.getString(R.string.no)).setConfirmText(this.getString(R.string.yes)).showCancelButton(true)
                            .setCancelClickListener(new CancelFourthListener(this))
                            .setConfirmClickListener(new ConfirmFourthListener(this)).show();
                }
                break;
            default:
                break;
        }

    }
}
