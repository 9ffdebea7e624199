/*
 * Basic settings screen with toggle rows for JavaScript and new windows, text rows for the search
 * engine and URL box content, and a font size row. Each text row shows the label at its stored
 * preference index. A tap opens a DataSelectorPopup on the root view, preselected at the current
 * label. A pick writes the index back to the preference, updates the label and redraws that row.
 * The font size row opens SettingFontSizeActivity instead.
 */
package net.telrero.browsermini.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.ScaleUtil;
import net.telrero.browsermini.util.SearchEngines;
import net.telrero.browsermini.view.setting.DataSelectorPopup;
import net.telrero.browsermini.view.setting.Preference;
import net.telrero.browsermini.view.setting.SettingBindable;
import net.telrero.browsermini.view.setting.SettingGroup;
import net.telrero.browsermini.view.setting.SettingGroup.SettingId;
import net.telrero.browsermini.view.setting.SettingGroupView;
import net.telrero.browsermini.view.setting.SettingItem;
import net.telrero.browsermini.view.setting.TextSettingItem;

public class BasicSettingActivity extends YoloSettingActivity implements DataSelectorPopup.PopupSelectListener {

    private DataSelectorPopup settingListView;
    private String[] searchEngines;
    private String[] urlContents;

    @Override
    protected final void readArguments(Bundle data) {
        // Both arrays are indexed by buildItems and by the selection handlers, so they must be
        // filled first.
        searchEngines = SearchEngines.getEngineNames();
        urlContents = getResources().getStringArray(R.array.url_content_array);

        super.readArguments(data);
        // The popup gets this activity as its context and as its selection listener, so picks come
        // back to onItemSelected.
        settingListView = new DataSelectorPopup(this, this);
    }

    @Override
    protected final SettingItem[] buildItems() {
        final Preference.IntPreference textSizePref = (Preference.IntPreference) BrowserApplication.getInstance().getTabManager().getPreference("textsize_scale");
        // The font row label is this percent followed by a literal percent sign, so 120 becomes
        // "120%".
        final int percent = ScaleUtil.toPercent((Integer) textSizePref.getValue());

        // The stored search and urlContent indexes must each lie within their array, or building
        // the rows throws.
        return new SettingItem[]{
                new SettingItem(SettingId.JAVASCRIPT, -1, R.string.java, BrowserApplication.getInstance().getTabManager().getPreference("java")),
                new TextSettingItem(SettingId.SEARCH_ENGINE, R.string.search, searchEngines[((Integer) BrowserApplication.getInstance().getTabManager().getIntPreference("search").getValue()).intValue()], BrowserApplication.getInstance().getTabManager().getPreference("search")),
                new SettingItem(SettingId.OPEN_LINK, -1, R.string.allow_new_window, BrowserApplication.getInstance().getTabManager().getPreference("newwindows")),
                new TextSettingItem(SettingId.URL_BOX, R.string.url_contents, urlContents[((Integer) BrowserApplication.getInstance().getTabManager().getIntPreference("urlContent").getValue()).intValue()], BrowserApplication.getInstance().getTabManager().getPreference("urlContent")),
                new TextSettingItem(SettingId.TEXT_SIZE_SCALE, R.string.font_size,
                        String.format("%1$d%%", percent), textSizePref)
        };
    }

    @Override public final void onItemClick(SettingGroup.SettingId id, SettingItem item) {
        switch (id) {
            case SEARCH_ENGINE:

                showOptionList(Arrays.asList(searchEngines),
                        findSelectedIndex(searchEngines, item), item);
                break;
            case URL_BOX:
                showOptionList(Arrays.asList(urlContents),
                        findSelectedIndex(urlContents, item), item);
                break;
            case TEXT_SIZE_SCALE:
                startActivity(new Intent(this, SettingFontSizeActivity.class));
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        ((ViewGroup) this.rootView).removeView(this.settingListView);
    }

    /**
     * Scans the array in order for the row's displayed label and returns the first matching
     * position, or -1 when none matches. With {"A", "B", "C"} and label "B" it returns 1. The item
     * must be a TextSettingItem.
     */
    private static int findSelectedIndex(String[] array, SettingItem settingItem) {
        int index = 0;
        for (String elem : array) {
            if (elem.equals(((TextSettingItem) settingItem).getValue())) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    private void showOptionList(List<String> elements, int selectedIndex, SettingItem item) {
        // If the label is not found in the array, the popup is not shown.
        if (selectedIndex != -1) {
            settingListView.slideIn().setItem(item);
            settingListView.slideIn().setItems(elements, selectedIndex);
            settingListView.requestLayout();
            // Attach the popup to the root view before showing it
            DataSelectorPopup popup = settingListView;
            ViewGroup root = (ViewGroup) rootView;
            // Adding a view that already has a parent throws, so the popup is added to the root
            // only while it has no parent; repeated taps reuse the attached view.
            if (popup.getParent() == null) {
                root.addView(popup);
            } else if (popup.getParent() != root) {
                ((ViewGroup) popup.getParent()).removeView(popup);
            }
            popup.deferSlide();
        }
    }

    @Override
    public final void onItemSelected(int index, SettingItem item) {
        // An index of -1 means no choice was made, and nothing changes.
        if (index != -1) {

            final SettingId id = item.getSettingId();
            if (id == SettingId.SEARCH_ENGINE) {
                ((TextSettingItem) item).setValue(searchEngines[index]);
                // The preference stores the position, not the label: choosing the third entry
                // saves 2 and shows array entry 2.
                item.getPreference().setValue(Integer.valueOf(index));
            }
            if (id == SettingId.URL_BOX) {
                ((TextSettingItem) item).setValue(urlContents[index]);
                item.getPreference().setValue(Integer.valueOf(index));
            }
            Logger.log(((TextSettingItem) item).getValue());
            Logger.log(item.getPreference().getValue());

            final SettingGroupView view = settingGroupView;
            // Each row view carries its SettingItem as its tag, and views whose id matches the
            // changed item are refreshed so the new label appears. Every child must have such a
            // tag, and each matching view must implement SettingBindable.
            for (int i = 0, count = view.getChildCount(); i < count; i++) {
                final View child = view.getChildAt(i);
                final SettingItem si = (SettingItem) child.getTag();
                if (si.getSettingId() == item.getSettingId()) {
                    ((SettingBindable) child).refresh();
                }
            }

        }
    }
}
