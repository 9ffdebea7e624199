/*
 * Once the app's runtime permissions are granted, asks the user whether a web origin may use
 * location. The dialog's Yes and No buttons answer the WebView's GeolocationPermissions callback
 * through GeolocationAllowListener and GeolocationDenyListener.
 */
package net.telrero.browsermini.activity;

import android.webkit.GeolocationPermissions;

import net.telrero.browsermini.R;
import net.telrero.browsermini.preferences.PermissionCallback;

final class GeolocationPrompt extends PermissionCallback {
    final YoloBrowserV2Activity activity;
    final String origin;
    final GeolocationPermissions.Callback callback;

    GeolocationPrompt(final YoloBrowserV2Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        super();
        this.activity = activity;
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public final void onAllPermissionsGranted() {
        String child = this.origin;
        // Origins longer than 50 characters are cut to their first 50 plus an ellipsis, so a
        // 70-character origin shows as 53 characters.
        if (this.origin.length() > 50) {
            child = this.origin.subSequence(0, 50) + "...";
        }
        // A dialog needs a live window, so nothing is shown once the activity is finishing.
        if (!this.activity.isFinishing()) {
            new cn.pedant.SweetAlert.SweetAlertDialog(this.activity.getContext(), 0).setTitleText(this.activity.getContext().getString(R.string.location)).setContentText(child + this.activity.getContext().getString(R.string.message_location)).setCancelText(this.activity.getContext().getString(R.string.no)).setConfirmText(this.activity.getContext().getString(R.string.yes)).showCancelButton(true).setCancelClickListener(new GeolocationDenyListener(this)).setConfirmClickListener(new GeolocationAllowListener(this)).show();
        }
    }
}
