/*
 * Mutable record for one scanned file, filled in field by field through setters.
 */
package net.telrero.browsermini.object;

public final class FileEntry {

	private String name;

	private String path;

	private long size;

	/**
	 * Category code from 0 to 6, set by FileIndex.scanDirectory from the lowercased file
	 * extension.
	 */
	private int type;

	/**
	 * Last-modified time already formatted with the pattern yyyy-MM-dd HH:mm, so callers get
	 * display text rather than milliseconds.
	 */
	private String date;

	private boolean checked;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final long getSize() {
		return size;
	}

	public final void setSize(long size) {
		this.size = size;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}
}
