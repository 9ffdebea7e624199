/*
 * Adapter over a fixed SettingItem array that maps each setting id to one of five row layouts and
 * binds the item into a newly inflated row. The row type comes from a switch over SettingId, and
 * getView inflates the matching layout and casts its root to SettingBindable.
 */
package net.telrero.browsermini.view.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import net.telrero.browsermini.R;

public final class SettingAdapter extends BaseAdapter {

    private SettingItem[] items;

    public SettingAdapter(SettingItem[] items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.length;
    }

    @Override
    public final Object getItem(int position) {
        return items[position];
    }

    @Override
    public final long getItemId(int position) {
        // The id is the enum ordinal, so it stays fixed for an item but changes if SettingId
        // constants are reordered.
        return (long) items[position].getSettingId().ordinal();
    }


    @Override
    public final int getItemViewType(int position) {
        // Types map to layouts in getView: 0 setting_row, 1 setting_row_negative, 2
        // setting_subtitle, 3 setting_toogle, 4 setting_subtitle_row. For example, TEXT_SIZE_SCALE
        // gives 4 and so inflates setting_subtitle_row.
        SettingGroup.SettingId id = items[position].getSettingId();
        switch (id) {
            case SETTING_SHARE:
            case RATE:
            case TERM_PRIVACY:
            case COPYRIGHT:
            case YOLO_FACEBOOK:
            case ANDROID_LISCENCE:
            case CHROMIUM_LISCENCE:
            case SQUARE_LISCENCE:
            case HPHOST_LISCENCE:
            case SNACKTORY_LISCENCE:
            case MIT_LISCENCE:
            case VERSION:
            case DOWNLOAD_LOCATION:
            case SEARCH_ENGINE:
            case URL_BOX:
                return 2;
            case ADVSETTING:
            case BASICSETTING:
            case DOWNLOAD:
            case ABOUT:
                return 1;
            case TEXT_SIZE_SCALE:
                return 4;
            case JAVASCRIPT:
            case OPEN_LINK:
            case COOKIE:
            case RESOTRELOSTTAB:
            case HIDESTATUSBAR:
            case LOCATIONACCESS:
            case POPULAR_SITES_CARD:
            case SMALL_SPONSORED_CARD:
            case BREAKING_NEWS_CARD:
            case NEWS_SITES_LIST_CARD:
            case BIG_SPONSORED_CARD:
            case ENTERTAINMENT_SITES_LIST_CARD:
            case BUSINESS_NEWS_CARD:
            case SPORT_NEWS_CARD:
            case ENTERTAINMENT_NEWS_CARD:
            case WORLD_NEWS:
            case FUNNY_NEWS:
            case VIDEO_NEWS:
                return 3;
            // Any id not listed above falls back to the plain setting_row layout.
            default:
                return 0;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Only a freshly inflated view is bound; a non-null convertView is returned as it is,
        // still showing the item it last held.
        if (convertView == null) {
            int viewType = getItemViewType(position);
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_row, parent, false);
            } else if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_row_negative, parent, false);
            } else if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_subtitle, parent, false);
            } else if (viewType == 3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_toogle, parent, false);
            } else if (viewType == 4) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_subtitle_row, parent, false);
            }
            ((SettingBindable) view).bind(items[position]);
        } else {
            view = convertView;
        }
        return view;
    }
}
