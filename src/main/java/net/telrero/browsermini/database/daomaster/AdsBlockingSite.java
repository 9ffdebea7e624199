package net.telrero.browsermini.database.daomaster;

import net.telrero.browsermini.controllerv2.blocking.AbstractDbLoader;

/**
 * Row of ADS_BLOCKING_SITE keyed by url: an ad server's domain, loaded from the asset yolo_ad_servers.txt.
 */
public class AdsBlockingSite extends AbstractDbLoader.SiteObject {

    /** Not-null value; ensure this value is available before it is saved to the database. */
    private String url;

    public AdsBlockingSite() {
    }

    public AdsBlockingSite(String url) {
        this.url = url;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    @Override
    public String getUrl() {
        return url;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    @Override
    public void setUrl(String url) {
        this.url = url;
    }

}
