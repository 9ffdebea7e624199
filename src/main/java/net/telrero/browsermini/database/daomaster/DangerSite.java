package net.telrero.browsermini.database.daomaster;

import net.telrero.browsermini.controllerv2.blocking.AbstractDbLoader;

/**
 * Row of DANGER_SITE keyed by url: a URL or domain that the secure shield blocks, with the kind
 * of threat it carries (such as "malicious" or "phishing").
 */
public class DangerSite extends AbstractDbLoader.SiteObject {

    /** Not-null value; ensure this value is available before it is saved to the database. */
    private String url;
    private String threat;

    public DangerSite() {
    }

    public DangerSite(String url) {
        this.url = url;
    }

    public DangerSite(String url, String threat) {
        this.url = url;
        this.threat = threat;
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

    public String getThreat() {
        return threat;
    }

    public void setThreat(String threat) {
        this.threat = threat;
    }

}
