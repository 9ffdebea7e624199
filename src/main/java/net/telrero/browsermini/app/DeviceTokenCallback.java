/*
 * Callback for the background save of the Parse installation: when the save finishes it reads the
 * installation's device token and, if the token is non-empty, stores it as a string preference and
 * sends it together with the device id to the token uploader.
 */
package net.telrero.browsermini.app;

import android.text.TextUtils;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

import net.telrero.browsermini.network.parse.ParseTokenUploader;
import net.telrero.browsermini.util.DeviceInfo;
import net.telrero.browsermini.util.Logger;

final class DeviceTokenCallback implements SaveCallback {
    DeviceTokenCallback(BrowserApplication browserApplication) {
        application = browserApplication;
    }

    final BrowserApplication application;

    @Override
    public final void done(ParseException e) {

        // Runs whether or not the save failed; on success e is null, so the log shows null.
        Logger.log("deviceToken  parse exception  " + e);
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        String str = (String) installation.get("deviceToken");
        if (!TextUtils.isEmpty(str)) {
            application.getApplicationContext();
            BrowserApplication.getInstance().getTabManager().getStringPreference("PARSE_DEVICE_TOKEN").setValue(str);
            ParseTokenUploader.sendToken(str, DeviceInfo.getDeviceId(application.getApplicationContext()));
        }
        Logger.log("deviceToken  parse " + str);
    }
}
