/*
 * Maps PTRImageConfig entities to the four-column PTRIMAGE_CONFIG SQLite table through greenDAO's
 * AbstractDao. Column order is fixed in places that must agree: the Properties ordinals, the
 * 1-based bind indexes in both bindValues overloads, and the cursor offsets in readKey and
 * readEntity. A row's key is its auto-incremented COL_ID, which is written back onto the entity
 * after insert.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession2;
import unnamed.PTRImageConfig;

/**
 * DAO for table "PTRIMAGE_CONFIG".
*/
public class PTRImageConfigDao extends AbstractDao<PTRImageConfig, Long> {

    public static final String TABLENAME = "PTRIMAGE_CONFIG";

    /**
     * Properties of entity PTRImageConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the cursor offsets used below, and only ColId is flagged as the
         * primary key.
         */
        public final static Property ColId = new Property(0, Long.class, "colId", true, "COL_ID");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageLocalPath = new Property(2, String.class, "imageLocalPath", false, "IMAGE_LOCAL_PATH");
        public final static Property ExpireTime = new Property(3, long.class, "expireTime", false, "EXPIRE_TIME");
    }


    public PTRImageConfigDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IMAGE_URL, IMAGE_LOCAL_PATH and EXPIRE_TIME are NOT NULL, so an entity needs all three
        // before it can be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"PTRIMAGE_CONFIG\" (" +
                "\"COL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: colId
                "\"IMAGE_URL\" TEXT NOT NULL ," + // 1: imageUrl
                "\"IMAGE_LOCAL_PATH\" TEXT NOT NULL ," + // 2: imageLocalPath
                "\"EXPIRE_TIME\" INTEGER NOT NULL );"); // 3: expireTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PTRIMAGE_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PTRImageConfig entity) {
        // Clearing first means a null colId leaves parameter 1 unbound, and so NULL, instead of
        // keeping a key from a previous use of the statement. SQLite then assigns the next key.
        stmt.clearBindings();
 
        Long colId = entity.getColId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        // Android's bindString rejects null with IllegalArgumentException, so imageUrl and
        // imageLocalPath must be non-null before an insert or update.
        stmt.bindString(2, entity.getImageUrl());
        stmt.bindString(3, entity.getImageLocalPath());
        stmt.bindLong(4, entity.getExpireTime());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PTRImageConfig entity) {
        // Same bindings as the SQLiteStatement overload for greenDAO's DatabaseStatement wrapper;
        // the two overloads must change together.
        stmt.clearBindings();
 
        Long colId = entity.getColId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        stmt.bindString(2, entity.getImageUrl());
        stmt.bindString(3, entity.getImageLocalPath());
        stmt.bindLong(4, entity.getExpireTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column index, so the entity can be read from a cursor whose
        // columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PTRImageConfig readEntity(Cursor cursor, int offset) {
        PTRImageConfig entity = new PTRImageConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // colId
            cursor.getString(offset + 1), // imageUrl
            cursor.getString(offset + 2), // imageLocalPath
            cursor.getLong(offset + 3) // expireTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PTRImageConfig entity, int offset) {
        entity.setColId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageUrl(cursor.getString(offset + 1));
        entity.setImageLocalPath(cursor.getString(offset + 2));
        entity.setExpireTime(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PTRImageConfig entity, long rowId) {
        // The row id returned by the insert becomes the entity's colId, so later updates and
        // deletes can find the row.
        entity.setColId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PTRImageConfig entity) {
        if(entity != null) {
            return entity.getColId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PTRImageConfig entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getColId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
