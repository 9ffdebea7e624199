/*
 * Exposes one SQLite table, devices, through a content provider, and both the bare yolo path and
 * any yolo/<segment> path match code 1. onCreate opens the writable database through
 * DatabaseHelper, which builds the table on first open and rebuilds it on a version change. query
 * reads the whole table and update narrows to the id in the last path segment when there is one.
 * insert returns the new row's appended-id URI, delete changes nothing, and each write notifies
 * the resolver so cursors registered by query can refresh.
 */
package net.telrero.common.booster.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

public class YoloProvider extends ContentProvider {

	static final String AUTHORITY = "net.telrero.common.booster.provider.YoloProvider";
	private static final String URL = "content://" + AUTHORITY + "/yolo";
	public static final Uri CONTENT_URI = Uri.parse(URL);

	static final UriMatcher URI_MATCHER;

	// Never filled; a null map lets every requested column through.
	private static HashMap<String, String> projectionMap;

	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		// The collection and the single-row pattern share code 1, so every method must tell them
		// apart by path segment count itself; query does not narrow by the segment.
		URI_MATCHER.addURI(AUTHORITY, "yolo", 1);
		URI_MATCHER.addURI(AUTHORITY, "yolo/*", 1);
	}

	private SQLiteDatabase database;
	static final String DB_NAME = "boostdb";

	private static final int DB_VERSION = 1;

	static final String TABLE_DEVICES = "devices";

	static final String COLUMN_CHANNEL_ID = "channel_id";

	static final String COLUMN_ID = "id";

	static final class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public final void onCreate(SQLiteDatabase db) {

			// device_id is NOT NULL, so an insert whose values lack it fails and insert returns
			// null.
			String sqlCreate = " CREATE TABLE " + TABLE_DEVICES + " ("
					+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ " device_id TEXT NOT NULL, channel_id TEXT, sub_channel_id TEXT);";
			db.execSQL(sqlCreate);
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			// Any schema version change discards every stored row before the table is recreated.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEVICES);
			onCreate(db);
		}
	}

	@Override
	public boolean onCreate() {
		Context context = this.getContext();
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		return this.database != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
						String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(TABLE_DEVICES);

		switch (URI_MATCHER.match(uri)) {
			case 1:
				qb.setProjectionMap(projectionMap);
				// When the caller gives no order, rows come back sorted by channel_id.
				if (sortOrder == null || sortOrder.isEmpty()) {
					sortOrder = COLUMN_CHANNEL_ID;
				}
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}

		Cursor c = qb.query(this.database, projection, selection, selectionArgs,
				null, null, sortOrder);

		// Ties the cursor to the requested URI so notifyChange from update or insert on that URI
		// can reach it.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
			case 1:
				// Both matched patterns report the directory type, including a single-row URI.
				return "vnd.android.cursor.dir/yolo";
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Always reports zero rows and removes nothing.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
					  String[] selectionArgs) {
		int count;

		switch (URI_MATCHER.match(uri)) {
			case 1:
				if (uri.getPathSegments().size() > 1) {
					selection = COLUMN_ID + "=" + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment())
							+ (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
				}
				count = this.database.update(TABLE_DEVICES, values, selection,
						selectionArgs);
				// Notifies even when no row matched.
				getContext().getContentResolver().notifyChange(uri, null);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return count;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long rowID = this.database.insert(TABLE_DEVICES, "", values);

		// insert returns -1 on failure, and AUTOINCREMENT ids start at 1, so only a stored row
		// yields a URI.
		if (rowID > 0) {
			Uri _uri = ContentUris.withAppendedId(CONTENT_URI, rowID);
			getContext().getContentResolver().notifyChange(_uri, null);
			return _uri;
		}
		return null;
	}
}
