package net.telrero.browsermini.database.daomaster;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * The app's open helper. On a schema upgrade the stored rows are kept: only the tables that are
 * missing are created.
 */
public class UpgradableDb extends DaoMaster.OpenHelper {

    public UpgradableDb(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
