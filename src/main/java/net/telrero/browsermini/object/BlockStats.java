/*
 * Tallies blocked popups, trackers, cookies, redirects, malware, phishing and downloads in
 * AtomicLong counters, so increments from several threads are not lost. Recording a malware block
 * also saves the new total as a long preference reached through the application's tab manager.
 */
package net.telrero.browsermini.object;

import java.util.concurrent.atomic.AtomicLong;

import net.telrero.browsermini.app.BrowserApplication;

public final class BlockStats {
	public AtomicLong popupsBlocked = new AtomicLong(0);
	public AtomicLong trackersBlocked = new AtomicLong(0);
	public AtomicLong cookiesBlocked = new AtomicLong(0);
	public AtomicLong redirectsBlocked = new AtomicLong(0);
	public AtomicLong malwareBlocked = new AtomicLong(0);
	public AtomicLong phishingBlocked = new AtomicLong(0);
	public AtomicLong downloadsBlocked = new AtomicLong(0);
	public boolean enabled = true;

	public final void recordMalwareBlock() {
		this.phishingBlocked.getAndIncrement();
		long total = this.malwareBlocked.incrementAndGet();
		// incrementAndGet returns the value after incrementing, so the setting holds the
		// current total.
		BrowserApplication.getInstance().getTabManager().getLongPreference("totalMalwareBlocked").setValue(total);
	}
}
