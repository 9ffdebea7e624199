package net.telrero.browsermini.database.daomaster;

/**
 * Row of SITE: a speed-dial tile, keyed by id. Also read by Gson from the top-site list of the
 * server, so the field names are the JSON keys.
 */
public class Site {

    /** Not-null value; ensure this value is available before it is saved to the database. */
    private String id;
    private String label;
    private String url;
    private String iconLink;
    private Integer color;
    private Integer position;

    public Site() {
    }

    public Site(String id) {
        this.id = id;
    }

    public Site(String id, String label, String url, String iconLink, Integer color, Integer position) {
        this.id = id;
        this.label = label;
        this.url = url;
        this.iconLink = iconLink;
        this.color = color;
        this.position = position;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public String getId() {
        return id;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

}
