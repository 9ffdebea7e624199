/*
 * Holds one browsing-history row keyed by its URL and presents it as a link item, with the label
 * as the title and the visit time as the timestamp. Every constructor fills a missing visit time
 * with the current moment, so objects built directly or loaded through the DAO's constructor path
 * have a time. The setters, setVisitedTime included, store whatever value they are given.
 */
package net.telrero.browsermini.database.daomaster;

import java.util.Date;

import net.telrero.browsermini.view.LinkViewItem;

public class HistorySite implements LinkViewItem.LinkItem {

    /** Not-null value; ensure this value is available before it is saved to the database. */
    protected String url;
    protected String country;
    protected String iconLink;
    protected String label;
    protected Integer score;
    protected Integer viewCount;
    protected java.util.Date visitedTime;
    protected Integer position;

    public HistorySite() {
        validateData();
    }

    public HistorySite(String url) {
        this.url = url;
        validateData();
    }

    public HistorySite(String country, String iconLink, String label, Integer score, String url, Integer viewCount, Date visitedTime, Integer position) {
        this.country = country;
        this.iconLink = iconLink;
        this.label = label;
        this.score = score;
        this.url = url;
        this.viewCount = viewCount;
        this.visitedTime = visitedTime;
        this.position = position;
        validateData();
    }

    /**
     * Runs last in each constructor, after the fields are assigned, so a null visitedTime passed
     * to the full constructor (for example from a NULL VISITED_TIME column) becomes the object's
     * creation time.
     */
    private void validateData(){
        if(this.visitedTime == null)
            this.visitedTime = new Date();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    @Override
    public String getTitle() {
        return label;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public long getTime() {
        return this.visitedTime.getTime();
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getViewCount() {
        // A missing count reads as 0, for example after new HistorySite(url), so callers and the
        // DAO never receive null from this getter.
        return viewCount == null ? 0 : viewCount.intValue();
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public java.util.Date getVisitedTime() {
        return visitedTime;
    }

    public void setVisitedTime(java.util.Date visitedTime) {
        this.visitedTime = visitedTime;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

}
