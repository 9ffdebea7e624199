package net.telrero.browsermini.database.daomaster;

import java.util.Date;

/**
 * Row of BOOK_MARK keyed by url. It has the columns of HistorySite and is listed like one.
 */
public class BookMark extends HistorySite {

    public BookMark() {
    }

    public BookMark(String url) {
        super(url);
    }

    public BookMark(String country, String iconLink, String label, Integer score, String url, Integer viewCount, Date visitedTime, Integer position) {
        super(country, iconLink, label, score, url, viewCount, visitedTime, position);
    }

}
