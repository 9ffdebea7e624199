/*
 * Fills the ad-server table from its asset file, storing each trimmed, lowercased line as the url
 * of one AdsBlockingSite row. The only per-row work is setting that url.
 */
package net.telrero.browsermini.controllerv2.blocking;

import android.content.Context;

import de.greenrobot.dao.AbstractDao;

import java.util.List;

import net.telrero.browsermini.database.daomaster.AdsBlockingSite;

public class AdBlockingSiteDbLoader extends AbstractDbLoader<AdsBlockingSite, Class<AdsBlockingSite>> {

    public AdBlockingSiteDbLoader(Context context, Class<AdsBlockingSite> site, Callback callback) {
        super(context, site, callback);
    }

    @Override
    protected AdsBlockingSite getObject(String str) {
        AdsBlockingSite adsBlockingSite = new AdsBlockingSite();
        adsBlockingSite.setUrl(str);
        return adsBlockingSite;
    }

    /**
     * Only delegates to the base method, which adds the row to the list and inserts it singly.
     */
    @Override
    protected void intserDb(List<AdsBlockingSite> list, AdsBlockingSite adsBlockingSite, AbstractDao siteDao) {
        super.intserDb(list, adsBlockingSite, siteDao);
    }

    @Override
    protected String getDbFile() {
        return "yolo_ad_servers.txt";
    }
}
