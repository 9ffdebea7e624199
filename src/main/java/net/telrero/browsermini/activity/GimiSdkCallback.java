/*
 * Reads a settings response from the network. When its status flag is set, it stores whether the
 * gimisdk field equals 1 as the boolean gimiSdk preference. Failures and responses with a false
 * status leave the preference unchanged.
 */
package net.telrero.browsermini.activity;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.SettingApiUrl;
import net.telrero.browsermini.network.ResultCallback2;
import net.telrero.browsermini.network.error.NetworkException;
import net.telrero.browsermini.util.Logger;

final class GimiSdkCallback extends ResultCallback2 {
    final YoloBrowserV2Activity activity;

    GimiSdkCallback(final YoloBrowserV2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object o) {
        final SettingApiUrl settingApiUrl = (SettingApiUrl)o;
        if (settingApiUrl.isStatus()) {
            // Only the value 1 enables it; 0, 2 or any other number stores false.
            if (settingApiUrl.getData().getGimisdk() == 1) {
                BrowserApplication.getInstance().getTabManager().getPreference("gimiSdk").setValue(true);
            }
            else {
                BrowserApplication.getInstance().getTabManager().getPreference("gimiSdk").setValue(false);
            }
            Logger.log(settingApiUrl);
        }
    }

    @Override
    public final void onFailure(final NetworkException ex) {
        Logger.log(ex);
    }
}
