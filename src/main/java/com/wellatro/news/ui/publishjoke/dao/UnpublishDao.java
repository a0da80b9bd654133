/*
 * Maps Unpublish beans to and from the UNPUBLISH SQLite table for greenDAO, keyed by the timestamp
 * column. bindValues copies an entity into statement parameters 1 to 5, and the readEntity methods
 * copy a cursor row back from offsets 0 to 4. The Properties ordinals, the CREATE TABLE column
 * order, the bind indices and the cursor offsets must therefore stay in step. After an insert,
 * updateKeyAfterInsert writes SQLite's row id back into the entity.
 */
package com.wellatro.news.ui.publishjoke.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/** 
 * DAO for table "UNPUBLISH".
*/
public class UnpublishDao extends AbstractDao<Unpublish, Long> {

    public static final String TABLENAME = "UNPUBLISH";

    /**
     * Properties of entity Unpublish.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks update_ts as the primary key; each ordinal equals the column's
         * position in createTable and its cursor offset in readEntity.
         */
        public final static Property Update_ts = new Property(0, long.class, "update_ts", true, "UPDATE_TS");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Content_string = new Property(2, String.class, "content_string", false, "CONTENT_STRING");
        public final static Property Location = new Property(3, byte[].class, "location", false, "LOCATION");
        public final static Property Extra_info = new Property(4, String.class, "extra_info", false, "EXTRA_INFO");
    }


    public UnpublishDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UPDATE_TS is declared INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid,
        // so two rows with the same timestamp cannot coexist; TYPE is the only other NOT NULL
        // column.
        db.execSQL("CREATE TABLE " + constraint + "\"UNPUBLISH\" (" + //
                "\"UPDATE_TS\" INTEGER PRIMARY KEY NOT NULL ," + // 0: update_ts
                "\"TYPE\" TEXT NOT NULL ," + // 1: type
                "\"CONTENT_STRING\" TEXT," + // 2: content_string
                "\"LOCATION\" BLOB," + // 3: location
                "\"EXTRA_INFO\" TEXT);"); // 4: extra_info
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNPUBLISH\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Unpublish entity) {
        // Clearing first matters because the three nullable slots are bound only when non-null;
        // without it a reused statement would keep the previous entity's value there instead of
        // NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        // type is bound without a null check, matching its NOT NULL column; SQLiteStatement
        // rejects a null string, so type must be set before saving.
        stmt.bindString(2, entity.getType());
 
        String content_string = entity.getContent_string();
        if (content_string != null) {
            stmt.bindString(3, content_string);
        }
 
        byte[] location = entity.getLocation();
        if (location != null) {
            stmt.bindBlob(4, location);
        }
 
        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(5, extra_info);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Unpublish entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindString(2, entity.getType());
 
        String content_string = entity.getContent_string();
        if (content_string != null) {
            stmt.bindString(3, content_string);
        }
 
        byte[] location = entity.getLocation();
        if (location != null) {
            stmt.bindBlob(4, location);
        }
 
        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(5, extra_info);
        }
    }

    @Override
    public Long getKey(Unpublish entity) {
        if(entity != null) {
            return entity.getUpdate_ts();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Unpublish entity) {
        // Throws for any entity instead of answering; with a primitive long key there is never a
        // missing key to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Unpublish readEntity(Cursor cursor, int offset) {
        // With offset 0, update_ts comes from column 0 and extra_info from column 4; nullable
        // columns are checked with isNull so that SQL NULL becomes Java null.
        Unpublish entity = new Unpublish( //
            cursor.getLong(offset + 0), // update_ts
            cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content_string
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // location
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // extra_info
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Unpublish entity, int offset) {
        entity.setUpdate_ts(cursor.getLong(offset + 0));
        entity.setType(cursor.getString(offset + 1));
        entity.setContent_string(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setExtra_info(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Unpublish entity, long rowId) {
        // Overwrites update_ts with the row id; because UPDATE_TS aliases the rowid, inserting an
        // entity with timestamp 12345 returns rowId 12345 and leaves the field unchanged.
        entity.setUpdate_ts(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    
 
}
