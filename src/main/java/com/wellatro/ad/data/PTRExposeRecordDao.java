/*
 * Maps PtrExposeRecord objects to rows of a three-column SQLite table through greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads copy an entity into a
 * prepared insert or update statement, and the readEntity methods copy a cursor row back. All of
 * them address columns by position: Properties ordinal n is cursor column offset + n and statement
 * parameter n + 1. When an entity has no ID, SQLite assigns one on insert, and
 * updateKeyAfterInsert writes it back.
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
import unnamed.PtrExposeRecord;

/**
 * DAO for table "PTR_EXPOSE_RECORD": one expose time per key, upserted by its manager.
 */
public class PTRExposeRecordDao extends AbstractDao<PtrExposeRecord, Long> {

    public static final String TABLENAME = "PTR_EXPOSE_RECORD";

    /**
     * Properties of entity PtrExposeRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity field name, whether it is the primary
         * key, and the column name; the ordinal must match the column's place in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Tid = new Property(1, String.class, "tid", false, "TID");
        public final static Property ExposeTime = new Property(2, long.class, "exposeTime", false, "EXPOSE_TIME");
    }

    public PTRExposeRecordDao(DaoConfig config) {
        super(config);
    }

    public PTRExposeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PTR_EXPOSE_RECORD\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TID\" TEXT," + // 1: tid
                "\"EXPOSE_TIME\" INTEGER NOT NULL);"); // 2: exposeTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PTR_EXPOSE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PtrExposeRecord entity) {
        // The statement is reused between entities, so it is cleared first; a null id or tid is
        // then left unbound and goes in as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With a null id, ID stays NULL and AUTOINCREMENT gives the inserted row a fresh id.
            stmt.bindLong(1, id);
        }

        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(2, tid);
        }
        // EXPOSE_TIME is NOT NULL and comes from a primitive long, so it is always bound; its
        // parameter 3 is ordinal 2 plus one.
        stmt.bindLong(3, entity.getExposeTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PtrExposeRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(2, tid);
        }
        stmt.bindLong(3, entity.getExposeTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query; the key
        // is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PtrExposeRecord readEntity(Cursor cursor, int offset) {
        PtrExposeRecord entity = new PtrExposeRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PtrExposeRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read with no null check because EXPOSE_TIME is declared NOT NULL.
        entity.setExposeTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PtrExposeRecord entity, long rowId) {
        // SQLite's new row id becomes the entity's id, so hasKey turns true and later updates or
        // deletes find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PtrExposeRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PtrExposeRecord entity) {
        // Unlike getKey, this dereferences the entity and so needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
