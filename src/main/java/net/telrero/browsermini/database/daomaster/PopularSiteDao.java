package net.telrero.browsermini.database.daomaster;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "POPULAR_SITE".
*/
public class PopularSiteDao extends AbstractDao<PopularSite, String> {

    public static final String TABLENAME = "POPULAR_SITE";

    /**
     * Properties of entity PopularSite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property Label = new Property(1, String.class, "label", false, "LABEL");
        public final static Property IconLink = new Property(2, String.class, "iconLink", false, "ICON_LINK");
        public final static Property Color = new Property(3, Integer.class, "color", false, "COLOR");
        public final static Property ViewCount = new Property(4, Integer.class, "viewCount", false, "VIEW_COUNT");
        public final static Property VisitedTime = new Property(5, Date.class, "visitedTime", false, "VISITED_TIME");
    }


    public PopularSiteDao(DaoConfig config) {
        super(config);
    }
    
    public PopularSiteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POPULAR_SITE\" (" + //
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"LABEL\" TEXT," + // 1: label
                "\"ICON_LINK\" TEXT," + // 2: iconLink
                "\"COLOR\" INTEGER," + // 3: color
                "\"VIEW_COUNT\" INTEGER," + // 4: viewCount
                "\"VISITED_TIME\" INTEGER);"); // 5: visitedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POPULAR_SITE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PopularSite entity) {
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(2, label);
        }
 
        String iconLink = entity.getIconLink();
        if (iconLink != null) {
            stmt.bindString(3, iconLink);
        }
 
        Integer color = entity.getColor();
        if (color != null) {
            stmt.bindLong(4, color);
        }
 
        Integer viewCount = entity.getViewCount();
        if (viewCount != null) {
            stmt.bindLong(5, viewCount);
        }
 
        Date visitedTime = entity.getVisitedTime();
        if (visitedTime != null) {
            stmt.bindLong(6, visitedTime.getTime());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PopularSite readEntity(Cursor cursor, int offset) {
        PopularSite entity = new PopularSite( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // label
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconLink
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // color
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // viewCount
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)) // visitedTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PopularSite entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIconLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColor(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setViewCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setVisitedTime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
     }
    
    @Override
    protected String updateKeyAfterInsert(PopularSite entity, long rowId) {
        return entity.getUrl();
    }
    
    @Override
    public String getKey(PopularSite entity) {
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
