/*
 * Turns a submit action in the address input into a page load. It loads the typed text, moves the
 * SearchFrame to the address state, then clears focus and hides the keyboard.
 */
package net.telrero.browsermini.view.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.telrero.browsermini.activity.YoloBrowserV2Activity;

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
        // The go, done, next, send and search IME actions and a hardware Enter all count as
        // submit. Without a tab host, nothing loads, and returning false lets the editor apply its
        // default handling.
        if (layout.tabHost != null && (i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_SEARCH || (keyevent != null && keyevent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            // The layout's context must be a YoloBrowserV2Activity for the cast that follows to
            // succeed.
            layout.tabHost.loadUrl(textview.getText().toString());
            ((YoloBrowserV2Activity) layout.getContext())
                    .searchFrame.switchState(SearchFrame.ViewState.STATE_ADDRESS, true, true);
            layout.addressInput.clearFocus();
            layout.hideKeyboard();
            return true;
        } else {
            return false;
        }
    }
}
