/*
 * Maps FloatingAdExposeRecord objects to a four-column SQLite table through greenDAO's
 * AbstractDao, with an auto-assigned Long id as key. Fields are written by position into the base
 * class's statement in bindValues. They are read back by readEntity, starting at a given cursor
 * offset, into either a new or an existing object. The Properties ordinals, the CREATE TABLE
 * order, the bind indexes and the cursor offsets must stay aligned. The table must exist before
 * use.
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
import unnamed.FloatingAdExposeRecord;

/**
 * DAO for table "FLOATING_AD_EXPOSE_RECORD": one expose time per key, upserted by its manager.
 */
public class FloatingAdExposeRecordDao extends AbstractDao<FloatingAdExposeRecord, Long> {

    /**
     * Kept equal to the quoted name in the create and drop SQL.
     */
    public static final String TABLENAME = "FLOATING_AD_EXPOSE_RECORD";

    /**
     * Properties of entity FloatingAdExposeRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Aid is a boxed Long, so unlike exposeTime it can be null and is stored in a nullable
         * INTEGER column.
         */
        public final static Property Aid = new Property(1, Long.class, "aid", false, "AID");
        public final static Property Tid = new Property(2, String.class, "tid", false, "TID");
        /**
         * Primitive long paired with a NOT NULL column, so every row holds an exposeTime.
         */
        public final static Property ExposeTime = new Property(3, long.class, "exposeTime", false, "EXPOSE_TIME");
    }

    public FloatingAdExposeRecordDao(DaoConfig config) {
        super(config);
    }

    public FloatingAdExposeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FLOATING_AD_EXPOSE_RECORD\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AID\" INTEGER," + // 1: aid
                "\"TID\" TEXT," + // 2: tid
                "\"EXPOSE_TIME\" INTEGER NOT NULL);"); // 3: exposeTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Omitting IF EXISTS makes execSQL throw when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOATING_AD_EXPOSE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloatingAdExposeRecord entity) {
        // Null aid and tid values are skipped below. Clearing resets all four slots to NULL, so
        // values bound for a previous entity on the same statement cannot carry over.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays NULL in slot 1, which lets AUTOINCREMENT assign the next row id. That id
        // is then written back by updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long aid = entity.getAid();
        // A null aid stays NULL, and readEntity turns it back into null, so absence survives the
        // round trip instead of becoming 0.
        if (aid != null) {
            stmt.bindLong(2, aid);
        }

        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(3, tid);
        }
        stmt.bindLong(4, entity.getExposeTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FloatingAdExposeRecord entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Keep both bodies
        // the same, because which one runs depends on the wrapped database.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long aid = entity.getAid();
        if (aid != null) {
            stmt.bindLong(2, aid);
        }

        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(3, tid);
        }
        stmt.bindLong(4, entity.getExposeTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FloatingAdExposeRecord readEntity(Cursor cursor, int offset) {
        FloatingAdExposeRecord entity = new FloatingAdExposeRecord();
        // Fresh objects are filled through the setter overload, so the column mapping exists in
        // one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FloatingAdExposeRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each nullable column is checked with isNull first, because getLong on a NULL would not
        // give null. Only exposeTime, which is NOT NULL, is read directly.
        entity.setAid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExposeTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(FloatingAdExposeRecord entity, long rowId) {
        // Copies SQLite's new row id into the entity after an insert, so later updates and deletes
        // address the right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FloatingAdExposeRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FloatingAdExposeRecord entity) {
        // save() in greenDAO uses this check to decide between update and insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
