/*
 * Maps UnpublishTuWen beans to the UNPUBLISH_TU_WEN table, which has no primary key, so a row is
 * identified only by its column values. bindValues writes the four fields into statement
 * parameters 1 to 4, and the readEntity methods read cursor offsets 0 to 3. Both follow the column
 * order that createTable declares and the Properties ordinals give. The key type is Void, so the
 * key methods return null or false and leave the entity untouched after an insert.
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
 * DAO for table "UNPUBLISH_TU_WEN".
*/
public class UnpublishTuWenDao extends AbstractDao<UnpublishTuWen, Void> {

    public static final String TABLENAME = "UNPUBLISH_TU_WEN";

    /**
     * Properties of entity UnpublishTuWen.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Update_ts = new Property(0, long.class, "update_ts", false, "UPDATE_TS");
        /**
         * ORDER is an SQL keyword and works as a column name only when wrapped in double quotes,
         * as createTable does; SQL written by hand against this table must quote it too.
         */
        public final static Property Order = new Property(1, int.class, "order", false, "ORDER");
        public final static Property Data = new Property(2, byte[].class, "data", false, "DATA");
        public final static Property Extra_info = new Property(3, String.class, "extra_info", false, "EXTRA_INFO");
    }


    public UnpublishTuWenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UPDATE_TS and ORDER are NOT NULL but neither is unique, so several rows may share a
        // timestamp and differ by order; DATA and EXTRA_INFO accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UNPUBLISH_TU_WEN\" (" + //
                "\"UPDATE_TS\" INTEGER NOT NULL ," + // 0: update_ts
                "\"ORDER\" INTEGER NOT NULL ," + // 1: order
                "\"DATA\" BLOB," + // 2: data
                "\"EXTRA_INFO\" TEXT);"); // 3: extra_info
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNPUBLISH_TU_WEN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UnpublishTuWen entity) {
        // Clearing is needed because data and extra_info are bound only when non-null; otherwise a
        // reused statement would keep the previous row's value in those slots instead of NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindLong(2, entity.getOrder());
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(3, data);
        }
 
        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(4, extra_info);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UnpublishTuWen entity) {
        // Mirrors the SQLiteStatement overload through greenDAO's wrapper interface; both copies
        // must use the same indices.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindLong(2, entity.getOrder());
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(3, data);
        }
 
        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(4, extra_info);
        }
    }

    @Override
    public Void getKey(UnpublishTuWen entity) {
        return null;
    }

    @Override
    public boolean hasKey(UnpublishTuWen entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public UnpublishTuWen readEntity(Cursor cursor, int offset) {
        // With offset 0 the constructor receives columns 0 to 3; the BLOB and TEXT columns are
        // checked with isNull so that SQL NULL arrives as Java null.
        UnpublishTuWen entity = new UnpublishTuWen( //
            cursor.getLong(offset + 0), // update_ts
            cursor.getInt(offset + 1), // order
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // extra_info
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UnpublishTuWen entity, int offset) {
        entity.setUpdate_ts(cursor.getLong(offset + 0));
        entity.setOrder(cursor.getInt(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setExtra_info(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public final Void updateKeyAfterInsert(UnpublishTuWen entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    
 
}
