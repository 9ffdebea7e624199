package net.telrero.browsermini.database.daomaster;

import android.os.Message;

/**
 * Row of TAB_INFO: one open tab, keyed by the row id that insert returns. The message that opened
 * the tab (a page's new-window request) is held only in memory.
 */
public class TabInfo {

    private Long id;
    private String url;
    private String title;
    private boolean incognito;

    private transient Message message;

    public TabInfo() {
    }

    public TabInfo(String url) {
        this.url = url;
    }

    public TabInfo(Long id, String url, String title, boolean incognito) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.incognito = incognito;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIncognito() {
        return incognito;
    }

    public void setIncognito(boolean incognito) {
        this.incognito = incognito;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

}
