/*
 * greenDAO mapping between WebViewResource objects and the WEB_VIEW_RESOURCE table, keyed by the
 * URL text. createTable and dropTable manage the schema. bindValues writes an entity's fields into
 * an insert or update statement, and the readEntity and readKey methods rebuild entities and keys
 * from cursor rows. Column order is shared by all of them: Properties ordinals 0–6, the CREATE
 * TABLE column list, bind indices 1–7 and cursor offsets 0–6 must stay in step, so adding or
 * reordering a field means changing every one.
 */
package com.wellatro.news.api.misc.resourcessupplier;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

public class WebViewResourceDao extends AbstractDao<WebViewResource, String> {

    public static final String TABLENAME = "WEB_VIEW_RESOURCE";

    /** Properties of entity WebViewResource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static  class Properties {
        /**
         * The first argument is the column ordinal, and the true flag on Url marks it as the
         * primary key.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property ContentType = new Property(1, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
        public final static Property Info = new Property(3, String.class, "info", false, "INFO");
        public final static Property OtherInfo = new Property(4, String.class, "otherInfo", false, "OTHER_INFO");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property ContentLength = new Property(6, int.class, "contentLength", false, "CONTENT_LENGTH");
    }

    

    public WebViewResourceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does not
        // fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_VIEW_RESOURCE\" (" +
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"CONTENT_TYPE\" TEXT NOT NULL ," + // 1: contentType
                "\"VERSION\" TEXT NOT NULL ," + // 2: version
                "\"INFO\" TEXT," + // 3: info
                "\"OTHER_INFO\" TEXT," + // 4: otherInfo
                "\"CONTENT\" TEXT NOT NULL ," + // 5: content
                "\"CONTENT_LENGTH\" INTEGER NOT NULL );"); // 6: contentLength
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_VIEW_RESOURCE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WebViewResource entity) {
        // Bind indices are one-based, so each one is the property ordinal plus one. Clearing first
        // matters because info and otherInfo are skipped when null and must not keep a value left
        // from a previous entity.
        stmt.clearBindings();
 
        // url, contentType, version and content are bound without a null check, matching their NOT
        // NULL columns, so callers must set them.
        stmt.bindString(1, entity.getUrl());
        stmt.bindString(2, entity.getContentType());
        stmt.bindString(3, entity.getVersion());
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
 
        String otherInfo = entity.getOtherInfo();
        if (otherInfo != null) {
            stmt.bindString(5, otherInfo);
        }
        stmt.bindString(6, entity.getContent());
        stmt.bindLong(7, entity.getContentLength());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WebViewResource entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getUrl());
        stmt.bindString(2, entity.getContentType());
        stmt.bindString(3, entity.getVersion());
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(4, info);
        }
 
        String otherInfo = entity.getOtherInfo();
        if (otherInfo != null) {
            stmt.bindString(5, otherInfo);
        }
        stmt.bindString(6, entity.getContent());
        stmt.bindLong(7, entity.getContentLength());
    }

    @Override
    public String getKey(WebViewResource entity) {
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WebViewResource entity) {
        // Entities here carry their own URL key, so asking whether one has a key is not supported
        // and throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public WebViewResource readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. info and otherInfo come back as
        // null when their column is NULL.
        WebViewResource entity = new WebViewResource(
            cursor.getString(offset + 0), // url
            cursor.getString(offset + 1), // contentType
            cursor.getString(offset + 2), // version
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // info
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // otherInfo
            cursor.getString(offset + 5), // content
            cursor.getInt(offset + 6) // contentLength
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WebViewResource entity, int offset) {
        entity.setUrl(cursor.getString(offset + 0));
        entity.setContentType(cursor.getString(offset + 1));
        entity.setVersion(cursor.getString(offset + 2));
        entity.setInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOtherInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.getString(offset + 5));
        entity.setContentLength(cursor.getInt(offset + 6));
     }
    
    @Override
    public final String updateKeyAfterInsert(WebViewResource entity, long rowId) {
        return entity.getUrl();
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 0 holds the URL primary key.
        return cursor.getString(offset + 0);
    }    
}
