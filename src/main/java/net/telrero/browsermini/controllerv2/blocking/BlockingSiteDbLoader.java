/*
 * Fills the danger-site table from its asset file, one row per trimmed, lowercased line. Each row
 * is labelled with the threat "malicious", which shouldBlock later passes to the tab's unsafe-site
 * warning.
 */
package net.telrero.browsermini.controllerv2.blocking;

import android.content.Context;

import net.telrero.browsermini.database.daomaster.DangerSite;

public class BlockingSiteDbLoader extends AbstractDbLoader<DangerSite, Class<DangerSite>> {
    public BlockingSiteDbLoader(Context context, Class<DangerSite> type, Callback callback) {
        super(context, type, callback);
    }

    @Override
    protected DangerSite getObject(String str) {
        DangerSite site = new DangerSite();
        site.setUrl(str);
        site.setThreat("malicious");
        return site;
    }


    @Override
    protected String getDbFile() {
        return "yolo_emd_server.txt";
    }
}
