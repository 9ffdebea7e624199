package net.telrero.browsermini.view.search;

/**
 * One row of the suggestion list. Type 0 is an engine suggestion (a query, no URL), 1 a history
 * or bookmark entry with its URL, 2 a suggested address.
 */
public class SearchItem {

    private final String title;
    private final String url;
    private final int type;

    public SearchItem(String query) {
        this(query, null, 0);
    }

    public SearchItem(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
