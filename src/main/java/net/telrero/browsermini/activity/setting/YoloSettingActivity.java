/*
 * Root settings screen built as a list model bound to a SettingGroupView. readArguments creates
 * the SettingGroup from buildItems, which subclasses override to show their own rows, and also
 * creates a PopupManager. initViews then binds that model to the view and registers this activity
 * for clicks, so readArguments has to come first. onItemClick turns each row id into a toast, a
 * popup, the highlight display or a new settings screen. onDestroy drops the model and cancels
 * popups.
 */
package net.telrero.browsermini.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBaseActivity;
import net.telrero.browsermini.dialog.DialogFactory;
import net.telrero.browsermini.dialog.SetDefaultBrowserDialog;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.HighlightUtil;
import net.telrero.browsermini.view.setting.SettingGroup;
import net.telrero.browsermini.view.setting.SettingGroup.SettingId;
import net.telrero.browsermini.view.setting.SettingGroupView;
import net.telrero.browsermini.view.setting.SettingItem;
import net.telrero.uicomponent.popup.PopupManager;

public class YoloSettingActivity extends YoloBaseActivity implements
        SettingGroupView.GroupSelectionListener {
    private SettingGroup settingModel;

    /**
     * Shows dialogs from DialogFactory by index and is cancelled in onDestroy.
     */
    private PopupManager uiManager;

    protected SettingGroupView settingGroupView;
    protected View  rootView;

    @Override
    protected void readArguments(Bundle bundle) {
        settingModel = new SettingGroup();
        settingModel.setItems(buildItems());

        uiManager = new PopupManager(this, new DialogFactory());
    }

    @Override
    protected final void applyTheme() {
        themeController.applyTheme(rootView);
    }

    /**
     * Five rows with icons and a null preference, handled only through the routing in onItemClick.
     */
    protected SettingItem[] buildItems() {
        SettingItem[] result = new SettingItem[]{
                new SettingItem(SettingId.DEFAULT, R.drawable.ic_yl_set_default_launcher,
                        R.string.set_as_default, null),

                new SettingItem(SettingId.HIGHLIGHT, R.drawable.i_highlight,
                        R.string.highlight_feature, null),

                new SettingItem(SettingId.BASICSETTING, R.drawable.i_basicsetting,
                        R.string.basic_setting, null),

                new SettingItem(SettingId.ADVSETTING, R.drawable.i_advsetting,
                        R.string.settings_advanced, null),

                new SettingItem(SettingId.ABOUT, R.drawable.ic_about_yolo,
                        R.string.about, null),
        };

        return result;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.yolo_setting_activity;
    }

    @Override
    protected final void initViews() {
        rootView = findViewById(R.id.rootView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        settingGroupView = (SettingGroupView) findViewById(R.id.settingGroupView);
        // bindTo needs settingModel, so readArguments must have run before this; the listener is
        // set after binding.
        settingModel.bindTo(settingGroupView);
        settingGroupView.setListener(this);
    }

    /**
     * Every menu item, the Up arrow included, finishes the screen, and subclasses inherit this.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    protected final void onViewsReady() { }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        settingModel = null;
        uiManager.cancelAll();
    }

    @Override
    public void onItemClick(SettingId id, SettingItem item) {

        switch (id) {
            case DEFAULT:
                // The toast appears when shouldShowDialog reports that no prompt is needed;
                // otherwise popup 0 from DialogFactory is shown.
                if (!SetDefaultBrowserDialog.shouldShowDialog(this)) {
                    CommonUtils.showToast(this, getResources().getString(R.string.was_default));
                } else {
                    uiManager.showPopup(0);
                }
                break;
            case HIGHLIGHT:
                HighlightUtil.showHighlight(this);
                break;
            case DOWNLOAD:
                startActivity(new Intent(this, SettingDownloadActivity.class));
                break;
            case BASICSETTING:
                startActivity(new Intent(this, BasicSettingActivity.class));
                break;
            case ADVSETTING:
                startActivity(new Intent(this, AdvancedSettingActivity.class));
                break;
            case ABOUT:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }
}
