package net.telrero.browsermini.database.daomaster;

import java.util.Date;

/**
 * Row of POPULAR_SITE keyed by url: a most-visited site with its badge color.
 */
public class PopularSite {

    /** Not-null value; ensure this value is available before it is saved to the database. */
    private String url;
    private String label;
    private String iconLink;
    private Integer color;
    private Integer viewCount;
    private Date visitedTime;

    public PopularSite() {
    }

    public PopularSite(String url) {
        this.url = url;
    }

    public PopularSite(String url, String label, String iconLink, Integer color, Integer viewCount, Date visitedTime) {
        this.url = url;
        this.label = label;
        this.iconLink = iconLink;
        this.color = color;
        this.viewCount = viewCount;
        this.visitedTime = visitedTime;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public String getUrl() {
        return url;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    /**
     * Null reads as 0, as in HistorySite.
     */
    public Integer getViewCount() {
        return viewCount == null ? 0 : viewCount.intValue();
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public Date getVisitedTime() {
        return visitedTime;
    }

    public void setVisitedTime(Date visitedTime) {
        this.visitedTime = visitedTime;
    }

}
