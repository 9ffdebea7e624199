package net.telrero.adssdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * a full screen dialog which display its content filling full screen
 */
public final class FullscreenDialog extends Dialog {

    /**
     * init a translucent dialog which display full screen without a title
     * @param context context which popup window this dialog belongs to
     */
    public FullscreenDialog(Context context) {
        // The translucent full screen theme lets the ad cover the whole screen.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
        // requestFeature must run before any content is set, which is why it sits in the
        // constructor.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
