/*
 * Reads bookmarks from two content providers, the stock browser's and Chrome's, into unsaved
 * BookMark objects. Each has* method runs the query and closes the cursor at once, reporting only
 * whether a cursor came back. Each get* method checks that way, then queries again, keeping rows
 * flagged as bookmarks that have a non-empty URL. A query that throws IllegalArgumentException
 * counts the same as a provider that returns no cursor. Any other exception while reading rows
 * ends the read, and the rows gathered so far are returned.
 */
package net.telrero.browsermini.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.telrero.browsermini.database.daomaster.BookMark;
import net.telrero.browsermini.util.CommonUtils;

public class BookmarkReader {

    private static final String TAG = BookmarkReader.class.getSimpleName();

    private final Context context;

    public BookmarkReader(Context context) {
        this.context = context;
    }

    public final List<BookMark> getBrowserBookmarks() {
        List<BookMark> bookmarks = new ArrayList<>();
        Cursor cursor;
        if (hasBrowserBookmarks()) {
            cursor = queryBrowserBookmarks();
            if (cursor != null) {
                try {
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        cursor.getColumnName(i);
                    }
                    while (cursor.moveToNext()) {
                        BookMark bookmark;
                        String title;
                        // Column 2 is the bookmark flag from the projection url, title, bookmark.
                        // Rows with any value other than 1 are dropped.
                        if (cursor.getInt(2) == 1) {
                            String url = cursor.getString(0);
                            title = cursor.getString(1);
                            if (url != null && !url.isEmpty()) {
                                // A row with a URL but a null or empty title is labelled with
                                // whatever CommonUtils.getHostFromUrl derives from that URL. Rows
                                // without a URL are skipped entirely.
                                if (title == null || title.isEmpty()) {
                                    title = CommonUtils.getHostFromUrl(url);
                                }
                                bookmark = new BookMark();
                                bookmark.setUrl(url);
                                bookmark.setLabel(title);
                                bookmarks.add(bookmark);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This sits outside the try, so the cursor is closed whether the row loop finished or
            // threw.
            CommonUtils.closeQuietly(cursor);
        }
        return bookmarks;
    }

    public final List<BookMark> getChromeBookmarks() {
        List<BookMark> bookmarks = new ArrayList<>();
        Cursor cursor;
        if (hasChromeBookmarks()) {
            cursor = queryChromeBookmarks();
            if (cursor != null) {
                try {
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        cursor.getColumnName(i);
                    }
                    while (cursor.moveToNext()) {
                        BookMark bookmark;
                        String title;
                        // columns: url, visits, date, bookmark, title
                        if (cursor.getInt(3) == 1) {
                            String url = cursor.getString(0);
                            // The visits and date columns carry over as view count and last visit.
                            // The raw long goes into new Date, which reads it as milliseconds
                            // since the epoch.
                            int viewCount = cursor.getInt(1);
                            long visitedTime = cursor.getLong(2);
                            title = cursor.getString(4);
                            if (url != null && !url.isEmpty()) {
                                if (title == null || title.isEmpty()) {
                                    title = CommonUtils.getHostFromUrl(url);
                                }
                                bookmark = new BookMark();
                                bookmark.setUrl(url);
                                bookmark.setLabel(title);
                                bookmark.setViewCount(viewCount);
                                bookmark.setVisitedTime(new Date(visitedTime));
                                bookmarks.add(bookmark);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CommonUtils.closeQuietly(cursor);
        }
        return bookmarks;
    }

    /**
     * Runs the full query only to see whether the provider returns a cursor, and keeps no rows. As
     * a result, a get* call queries the provider twice.
     */
    public final boolean hasBrowserBookmarks() {
        Cursor cursor = queryBrowserBookmarks();
        CommonUtils.closeQuietly(cursor);
        return cursor != null;
    }

    public final boolean hasChromeBookmarks() {
        Cursor cursor = queryChromeBookmarks();
        CommonUtils.closeQuietly(cursor);
        return cursor != null;
    }

    private Cursor queryChromeBookmarks() {
        // Null selection and sort order ask for every row of the bookmarks table, in the order the
        // provider returns them.
        Uri bookmarks = Uri.parse("content://com.android.chrome.browser/bookmarks");
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(bookmarks,
                    new String[]{"url", "visits", "date", "bookmark", "title", "created", "favicon"},
                    null,
                    null,
                    null);
        } catch (IllegalArgumentException e) {

        }
        // The cursor stays null both when the resolver returns null and when the query throws
        // IllegalArgumentException. Either way, callers treat the source as absent.
        return cursor;
    }

    private Cursor queryBrowserBookmarks() {
        Uri bookmarks = Uri.parse("content://browser/bookmarks");
        Cursor cursor = null;
        try {
            cursor = this.context.getContentResolver().query(bookmarks,
                    new String[]{"url", "title", "bookmark"},
                    null,
                    null,
                    null);
        } catch (IllegalArgumentException e) {

        }
        return cursor;
    }
}
