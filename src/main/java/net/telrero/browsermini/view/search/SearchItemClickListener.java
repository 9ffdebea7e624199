/*
 * Opens a tapped suggestion row: the row's tag supplies the SearchItem, the frame switches to the
 * address state, and then the item loads in the tab host.
 */
package net.telrero.browsermini.view.search;

import android.text.TextUtils;
import android.view.View;

import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.controllerv2.TabHost;

final class SearchItemClickListener
        implements android.view.View.OnClickListener {

    final SearchItemView itemView;

    SearchItemClickListener(SearchItemView searchitemview) {
        itemView = searchitemview;
    }

    @Override
    public final void onClick(View v) {
        // The tapped view's tag must hold a SearchItem, or this cast throws.
        SearchItem searchitem = (SearchItem) v.getTag();

        // The item view's context is cast both to YoloBrowserV2Activity and to TabHost, so it must
        // be an activity that is both.
        YoloBrowserV2Activity yoloBrowserActivity = ((YoloBrowserV2Activity) itemView.getContext());

        yoloBrowserActivity.searchFrame.switchState(SearchFrame.ViewState.STATE_ADDRESS, true, true);
        // An item with an empty or null URL loads its title text instead; for example, title
        // "weather" with no URL loads "weather".
        if (TextUtils.isEmpty(searchitem.getUrl())) {
            ((TabHost) itemView.getContext())
                    .loadUrl(searchitem.getTitle());
        } else {
            ((TabHost) itemView.getContext())
                    .loadUrl(searchitem.getUrl());
        }
    }
}
