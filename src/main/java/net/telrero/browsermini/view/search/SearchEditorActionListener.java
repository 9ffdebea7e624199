package net.telrero.browsermini.view.search;

import android.view.KeyEvent;
import android.widget.TextView;

import net.telrero.browsermini.activity.YoloBrowserV2Activity;

/**
 * Loads the typed text when an editor action or Enter arrives, then returns the frame to the
 * address state.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchAddressLayout layout;

    SearchEditorActionListener(SearchAddressLayout searchaddresslayout) {
        layout = searchaddresslayout;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // A hardware Enter arrives on key-down and again on key-up: only the key-down acts.
        if (keyevent != null && keyevent.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        // Action ids 2 to 6 are EditorInfo's go, search, send, next and done; key code 66 is Enter.
        if (layout.tabHost != null && (i == 2 || i == 6 || i == 5 || i == 4 || i == 3 || (keyevent != null && keyevent.getKeyCode() == 66))) {
            layout.tabHost.loadUrl(textview.getText().toString());
            ((YoloBrowserV2Activity) layout.getContext())
                    .searchFrame.switchState(SearchFrame.ViewState.STATE_ADDRESS, true, true);
            layout.addressInput.clearFocus();
            layout.hideKeyboard();
            // Returning true consumes the action so the editor does nothing more.
            return true;
        } else {
            return false;
        }
    }
}
