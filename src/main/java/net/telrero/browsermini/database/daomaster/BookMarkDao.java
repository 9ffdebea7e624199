package net.telrero.browsermini.database.daomaster;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "BOOK_MARK".
*/
public class BookMarkDao extends AbstractDao<BookMark, String> {

    public static final String TABLENAME = "BOOK_MARK";

    /**
     * Properties of entity BookMark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The index is the column position in createTable and in cursor reads. Bind positions are
         * index + 1 because SQLite parameters start at 1, e.g. Url is index 4 and bound at 5.
         */
        public final static Property Country = new Property(0, String.class, "country", false, "COUNTRY");
        public final static Property IconLink = new Property(1, String.class, "iconLink", false, "ICON_LINK");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
        public final static Property Score = new Property(3, Integer.class, "score", false, "SCORE");
        public final static Property Url = new Property(4, String.class, "url", true, "URL");
        public final static Property ViewCount = new Property(5, Integer.class, "viewCount", false, "VIEW_COUNT");
        public final static Property VisitedTime = new Property(6, Date.class, "visitedTime", false, "VISITED_TIME");
        public final static Property Position = new Property(7, Integer.class, "position", false, "POSITION");
    }


    public BookMarkDao(DaoConfig config) {
        super(config);
    }
    
    public BookMarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With false, creating over an existing table makes SQLite throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MARK\" (" + //
                "\"COUNTRY\" TEXT," + // 0: country
                "\"ICON_LINK\" TEXT," + // 1: iconLink
                "\"LABEL\" TEXT," + // 2: label
                "\"SCORE\" INTEGER," + // 3: score
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 4: url
                "\"VIEW_COUNT\" INTEGER," + // 5: viewCount
                "\"VISITED_TIME\" INTEGER," + // 6: visitedTime
                "\"POSITION\" INTEGER);"); // 7: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MARK\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BookMark entity) {
        // Null fields are skipped instead of bound. Clearing first makes them NULL rather than
        // values left from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(1, country);
        }
 
        String iconLink = entity.getIconLink();
        if (iconLink != null) {
            stmt.bindString(2, iconLink);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
 
        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(4, score);
        }
 
        String url = entity.getUrl();
        // A null url leaves parameter 5 NULL, which the NOT NULL primary key rejects on insert.
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        // getViewCount turns null into 0, so a number is always bound here.
        Integer viewCount = entity.getViewCount();
        if (viewCount != null) {
            stmt.bindLong(6, viewCount);
        }
 
        java.util.Date visitedTime = entity.getVisitedTime();
        if (visitedTime != null) {
            // Stored as epoch milliseconds, e.g. new Date(1500) is written as 1500.
            stmt.bindLong(7, visitedTime.getTime());
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(8, position);
        }
    }

    /**
     * Column 4 is URL, the primary key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }    

    /**
     * Goes through the full constructor, so a NULL VISITED_TIME is replaced with the current time.
     */
    @Override
    public BookMark readEntity(Cursor cursor, int offset) {
        BookMark entity = new BookMark( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // country
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // iconLink
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // score
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // viewCount
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // visitedTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // position
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookMark entity, int offset) {
        entity.setCountry(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIconLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScore(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setViewCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // Unlike the constructor path, this leaves visitedTime null for a NULL column, and getTime
        // then throws.
        entity.setVisitedTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setPosition(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /**
     * The key is the url itself, so the SQLite row id is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(BookMark entity, long rowId) {
        return entity.getUrl();
    }
    
    @Override
    public String getKey(BookMark entity) {
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
