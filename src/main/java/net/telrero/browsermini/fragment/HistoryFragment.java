/*
 * Shows up to 100 history rows in the shared record list, most recently visited first. It claims
 * only history items that are not bookmarks, and deletes them through the history DAO.
 */
package net.telrero.browsermini.fragment;

import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.BookMark;
import net.telrero.browsermini.database.daomaster.HistorySite;
import net.telrero.browsermini.database.daomaster.HistorySiteDao;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.LinkViewItem.LinkItem;

public final class HistoryFragment extends RecordListFragment<HistorySite> {

	@Override
	protected final String logTag() {
		return "HistoryFragment";
	}

	@Override
	protected final void deleteRecord(LinkItem data) {
		BrowserApplication
				.getInstance()
				.getDaoSession()
				.getHistorySiteDao()
				.delete((HistorySite) data);
	}

	@Override
	protected final boolean matchesType(final LinkItem data) {
		// Any item that is also a BookMark is rejected, so bookmarks are left to the bookmark list
		// even when they are HistorySite instances.
		return data instanceof HistorySite && !(data instanceof BookMark);
	}

	@Override
	protected final void queryRecords() {
		List<HistorySite> list = BrowserApplication.getInstance()
				.getDaoSession().getHistorySiteDao().queryBuilder()
				.orderDesc(HistorySiteDao.Properties.VisitedTime).limit(100).list();

		Logger.log("history data " + list.size());

		addRecords(list);
	}

}
