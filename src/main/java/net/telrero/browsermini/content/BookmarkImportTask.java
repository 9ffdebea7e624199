/*
 * Imports bookmarks into the app's bookmark table on a background thread, then shows a toast with
 * how many were added. Rows come from the stock browser's provider, or from Chrome's only when the
 * stock provider gives no cursor. The activity is held only through a weak reference, so the toast
 * is skipped once it has been collected. doInBackground returns the count as a boxed Integer,
 * which onPostExecute unboxes.
 */
package net.telrero.browsermini.content;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.BookMark;
import net.telrero.browsermini.database.daomaster.BookMarkDao;
import net.telrero.browsermini.util.CommonUtils;

public final class BookmarkImportTask extends AsyncTask {

    private BookmarkReader reader;
    private final WeakReference<Activity> activityRef;

    @Override
    protected final Object doInBackground(Object[] params) {
        int i = 0;
        // Below API 16 nothing is read, and the result is zero.
        if (Build.VERSION.SDK_INT < 16) {
            return i;
        }
        List<BookMark> bookmarks = null;
        if (this.reader.hasBrowserBookmarks()) {
            bookmarks = this.reader.getBrowserBookmarks();
        } else if (this.reader.hasChromeBookmarks()) {
            bookmarks = this.reader.getChromeBookmarks();
        }
        if (bookmarks == null || bookmarks.isEmpty()) {
            return i;
        }
        int count = bookmarks.size();
        int index = 0;
        while (index < count) {
            BookMark bookmark = bookmarks.get(index);
            // A bookmark is skipped when any stored row already has its URL. Each insert lands
            // before the next lookup, so a URL repeated within the same list is inserted once. For
            // example, five read bookmarks with two already saved gives three inserts, and the
            // toast shows 3.
            boolean hasBookmark = BrowserApplication.getInstance().getDaoSession().getBookMarkDao().queryBuilder().where(BookMarkDao.Properties.Url.eq(bookmark.getUrl())).list().size() != 0;
            if (!hasBookmark) {
                BrowserApplication.getInstance().getDaoSession().getBookMarkDao().insert(bookmark);
                i++;
            }
            index++;
        }
        return i;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Every return path of doInBackground yields an int count, so this cast always sees an
        // Integer.
        Integer numberOfImportedRecords = (Integer) result;
        super.onPostExecute(numberOfImportedRecords);
        Activity activity = this.activityRef.get();
        if (activity != null) {
            CommonUtils.showToast(activity, numberOfImportedRecords.intValue() + " " + activity.getResources().getString(R.string.message_import));
        }
    }

    public BookmarkImportTask(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.reader = new BookmarkReader(activity);
    }
}
