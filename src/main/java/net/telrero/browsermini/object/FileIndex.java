/*
 * Keeps one shared list of file entries built by walking a directory tree on a background thread.
 * startScan hands the singleton to a FileIndexTask, which locks it, clears the list and refills it
 * through scanDirectory. getFiles takes the same lock, so it waits for a running scan and returns
 * a copy rather than the live list.
 */
package net.telrero.browsermini.object;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class FileIndex {
	private static FileIndex instance = new FileIndex();
	/**
	 * Package-private so FileIndexTask can clear it; touch it only while holding this object's
	 * lock, since ArrayList is not thread-safe.
	 */
	ArrayList<FileEntry> files = new ArrayList<FileEntry>();

	private FileIndex() {

	}

	public static FileIndex getInstance() {
		return instance;
	}

	/**
	 * A copy, taken when no scan is running.
	 */
	public final synchronized ArrayList<FileEntry> getFiles() {
		return new ArrayList<FileEntry>(files);
	}

	/**
	 * Each call starts a new thread that clears and refills the shared list, one scan at a time.
	 */
	public final void startScan() {
		new Thread(new FileIndexTask(this)).start();
	}

	/**
	 * Caller must hold this index's lock. Every entry that is not a plain file is recursed into,
	 * and a null result from listFiles, as for an unreadable directory, is skipped.
	 */
	final void scanDirectory(File directory) {
		File[] fList = directory.listFiles();
		if (fList != null)
			for (File file : fList) {
				if (file.isFile()) {
					if (file.isFile()) {
						// Suffixes are matched against the lowercased name, so Song.MP3 becomes
						// song.mp3 and gets type 1; the first matching branch wins.
						String name = file.getName().toLowerCase();
						FileEntry fileEntry = new FileEntry();

						// type codes: 0 apk, 1 audio, 2 video, 3 archive, 4 image, 5 document, 6 other
						if (name.endsWith(".apk")) {
							fileEntry.setType(0);
						} else if (name.endsWith(".mp3") || name.endsWith(".wma") || name.endsWith(".amr")) {
							fileEntry.setType(1);
						} else if (name.endsWith(".mp4")) {
							fileEntry.setType(2);
						} else if (name.endsWith(".zip") || name.endsWith(".rar")) {
							fileEntry.setType(3);
						} else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
							fileEntry.setType(4);
						} else if (name.endsWith(".doc") || name.endsWith(".txt") || name.endsWith(".xls")) {
							fileEntry.setType(5);
						} else {
							fileEntry.setType(6);
						}

						fileEntry.setName(file.getName());
						fileEntry.setPath(file.getPath());
						fileEntry.setSize(file.length());

						Date lastModDate = new Date(file.lastModified());
						SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						fileEntry.setDate(formater.format(lastModDate));
						files.add(fileEntry);
					}
				} else {
					scanDirectory(file);
				}
			}
	}
}
