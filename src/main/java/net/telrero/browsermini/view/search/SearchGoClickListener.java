/*
 * Handles the go button beside the address input. Non-empty text is loaded in the tab host and the
 * SearchFrame switches to the address state; empty text reloads the frame's own url and title
 * instead.
 */
package net.telrero.browsermini.view.search;

import android.text.TextUtils;
import android.view.View;

import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.util.Logger;

final class SearchGoClickListener implements View.OnClickListener {
    final SearchAddressLayout layout;

    SearchGoClickListener(SearchAddressLayout searchaddresslayout) {
        layout = searchaddresslayout;
    }

    @Override
    public final void onClick(View view) {
        Logger.log("actionrught click");
        String s = layout.addressInput.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            layout.tabHost.loadUrl(s);
            ((YoloBrowserV2Activity) layout.getContext())
                    .searchFrame.switchState(SearchFrame.ViewState.STATE_ADDRESS, true, true);
            // Returning here keeps the fallback reload below from also running.
            return;
        }
        // The fallback requires the layout's parent view to be the SearchFrame.
        SearchFrame searchframe = (SearchFrame) layout.getParent();
        searchframe.loadUrl(searchframe.url, searchframe.title);
    }
}
