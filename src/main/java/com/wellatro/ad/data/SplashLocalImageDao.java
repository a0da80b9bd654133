/*
 * Maps SplashLocalImage objects to the four-column SPLASH_LOCAL_IMAGE table through greenDAO.
 * createTable and dropTable manage the schema. There are two bindValues overloads, one for
 * greenDAO's DatabaseStatement wrapper and one for the platform SQLiteStatement, and each copies
 * an entity into a prepared statement. The readEntity methods copy a cursor row back. All of these
 * go by position, so Properties ordinal n is cursor column offset + n and statement parameter n +
 * 1. A missing ID is assigned by SQLite on insert and written back through updateKeyAfterInsert.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;
import unnamed.SplashLocalImage;

/**
 * DAO for table "SPLASH_LOCAL_IMAGE": the splash pictures saved on the device, one row per image url.
 */
public class SplashLocalImageDao extends AbstractDao<SplashLocalImage, Long> {

    public static final String TABLENAME = "SPLASH_LOCAL_IMAGE";

    /**
     * Properties of entity SplashLocalImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must follow the column order of createTable, since binding and reading
         * go by position only.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LocalPath = new Property(2, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property EndTime = new Property(3, long.class, "endTime", false, "END_TIME");
    }

    public SplashLocalImageDao(DaoConfig config) {
        super(config);
    }

    public SplashLocalImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // END_TIME is the only NOT NULL column besides the key; the two text columns accept the
        // NULL that bindValues leaves for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"SPLASH_LOCAL_IMAGE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IMAGE_URL\" TEXT," + // 1: imageUrl
                "\"LOCAL_PATH\" TEXT," + // 2: localPath
                "\"END_TIME\" INTEGER NOT NULL);"); // 3: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPLASH_LOCAL_IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SplashLocalImage entity) {
        // Needed because the statement is reused: a null field is not bound, and only cleared
        // bindings make it NULL instead of the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves ID unbound, so on insert AUTOINCREMENT picks a fresh row id.
            stmt.bindLong(1, id);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(3, localPath);
        }
        // Example: imageUrl "a", localPath null and endTime 5000 bind parameter 2 to "a", leave
        // parameter 3 as NULL and bind parameter 4 to 5000.
        stmt.bindLong(4, entity.getEndTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SplashLocalImage entity) {
        // Binds exactly as the DatabaseStatement overload above; the two must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(3, localPath);
        }
        stmt.bindLong(4, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SplashLocalImage readEntity(Cursor cursor, int offset) {
        SplashLocalImage entity = new SplashLocalImage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SplashLocalImage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A NULL path comes back as null, not an empty string, matching what bindValues wrote for
        // a null field.
        entity.setLocalPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read without a null check since END_TIME is declared NOT NULL.
        entity.setEndTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SplashLocalImage entity, long rowId) {
        // SQLite's new row id is stored as the entity's id, so hasKey turns true and later updates
        // target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SplashLocalImage entity) {
        // A null entity gives a null key here; hasKey below has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SplashLocalImage entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
