/*
 * Shows the stored bookmarks in the shared record list, newest visit first. It claims only
 * BookMark items from the context menu, and its delete action removes the bookmark row through the
 * bookmark DAO.
 */
package net.telrero.browsermini.fragment;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.BookMark;
import net.telrero.browsermini.database.daomaster.BookMarkDao;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.LinkViewItem.LinkItem;

public final class BookmarkFragment extends RecordListFragment<BookMark> {

	@Override
	protected final String logTag() {
		return "BookmarkFragment";
	}

	@Override
	protected final void deleteRecord(LinkItem data) {
		Logger.log("data " + data);
		// matchesType has already ensured data is a BookMark, so the cast holds.
		BrowserApplication.getInstance().getDaoSession().getBookMarkDao().delete((BookMark) data);
	}

	@Override
	protected final boolean matchesType(final LinkItem data) {
		return data instanceof BookMark;
	}

	@Override
	protected final void queryRecords() {
		// No limit is applied, so every bookmark row is loaded, ordered by VisitedTime descending.
		addRecords(BrowserApplication.getInstance().getDaoSession()
				.getBookMarkDao().queryBuilder()
				.orderDesc(BookMarkDao.Properties.VisitedTime).list());
	}
}
