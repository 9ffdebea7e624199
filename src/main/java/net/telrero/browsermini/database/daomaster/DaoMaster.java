package net.telrero.browsermini.database.daomaster;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs and creates their tables.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        SiteDao.createTable(db, ifNotExists);
        HistorySiteDao.createTable(db, ifNotExists);
        TabInfoDao.createTable(db, ifNotExists);
        BookMarkDao.createTable(db, ifNotExists);
        PopularSiteDao.createTable(db, ifNotExists);
        AdsBlockingSiteDao.createTable(db, ifNotExists);
        SafeSiteDao.createTable(db, ifNotExists);
        DangerSiteDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        SiteDao.dropTable(db, ifExists);
        HistorySiteDao.dropTable(db, ifExists);
        TabInfoDao.dropTable(db, ifExists);
        BookMarkDao.dropTable(db, ifExists);
        PopularSiteDao.dropTable(db, ifExists);
        AdsBlockingSiteDao.dropTable(db, ifExists);
        SafeSiteDao.dropTable(db, ifExists);
        DangerSiteDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SiteDao.class);
        registerDaoClass(HistorySiteDao.class);
        registerDaoClass(TabInfoDao.class);
        registerDaoClass(BookMarkDao.class);
        registerDaoClass(PopularSiteDao.class);
        registerDaoClass(AdsBlockingSiteDao.class);
        registerDaoClass(SafeSiteDao.class);
        registerDaoClass(DangerSiteDao.class);
    }
    
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
