/*
 * Background job that rebuilds the file index from the download folder under external storage.
 */
package net.telrero.browsermini.object;

import java.io.File;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.campaign.CampaignConfig;

final class FileIndexTask implements Runnable {
	final FileIndex fileIndex;

	FileIndexTask(FileIndex fileIndex) {
		this.fileIndex = fileIndex;
	}

	@Override
	public final void run() {
		File externalDirectory = new File(CampaignConfig.externalStorageDir + "/" + BrowserApplication.getInstance().getTabManager().getStringPreference("download").getValue());
		// Holding the index lock across clear and scan means getFiles never copies an emptied or
		// half-filled list.
		synchronized (fileIndex) {
			fileIndex.files.clear();
			fileIndex.scanDirectory(externalDirectory);
		}
	}
}
