/*
 * Handles a geolocation network response. It stores the reported country code, plus a language
 * code derived from the country name, as string preferences on the tab manager. Failures are only
 * logged.
 */
package net.telrero.browsermini.activity;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.Geo;
import net.telrero.browsermini.network.ResultCallback2;
import net.telrero.browsermini.network.error.NetworkException;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.Logger;

final class GeoCallback extends ResultCallback2 {
    final YoloBrowserV2Activity activity;

    GeoCallback(final YoloBrowserV2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object o) {
        final Geo geo = (Geo)o;
        // Both values are written through the shared BrowserApplication tab manager, so anything
        // reading countryCode or homeLanguage from it sees this lookup's result.
        BrowserApplication.getInstance().getTabManager().getStringPreference("countryCode").setValue(geo.getCountryCode());
        BrowserApplication.getInstance().getTabManager().getStringPreference("homeLanguage").setValue(CommonUtils.getLanguageCodeForCountry(geo.getCountryName()));
        Logger.log(geo);
    }

    @Override
    public final void onFailure(final NetworkException ex) {
        Logger.log(ex);
    }
}
