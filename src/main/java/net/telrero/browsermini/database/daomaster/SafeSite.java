package net.telrero.browsermini.database.daomaster;

import net.telrero.browsermini.controllerv2.blocking.AbstractDbLoader;

/**
 * Row of SAFE_SITE keyed by url: a URL or domain found safe, which the secure shield lets through.
 */
public class SafeSite extends AbstractDbLoader.SiteObject {

    /** Not-null value; ensure this value is available before it is saved to the database. */
    private String url;

    public SafeSite() {
    }

    public SafeSite(String url) {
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
