package com.dralafen.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The task and block tables of the download engine.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final String NAME = "dralafen_download.db";
    private static final int VERSION = 1;

    static final String TASK = "task";
    static final String BLOCK = "block";

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TASK + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " url TEXT, dir TEXT, extension TEXT, thread_count INTEGER, state INTEGER,"
                + " resumable INTEGER, active INTEGER)");
        db.execSQL("CREATE TABLE " + BLOCK + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " task_id INTEGER, start_pos INTEGER, end_pos INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
