/*
 * Maps AdvertisementExpose entities to rows of a four-column SQLite table for greenDAO. The column
 * order is fixed in four places that must agree: the Properties ordinals, the CREATE TABLE
 * statement, the binding positions in both bindValues overloads, and the cursor offsets in the
 * readEntity and readKey methods. COL_ID is a nullable auto-increment key. It is left unbound when
 * absent, and after an insert it is copied back from the row id.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.AdvertisementExpose;
import unnamed.DaoSession2;

/**
 * DAO for table "ADVERTISEMENT_EXPOSE".
 */
public class AdvertisementExposeDao extends AbstractDao<AdvertisementExpose, Long> {

    /**
     * Quoted into the SQL built by createTable and dropTable.
     */
    public static final String TABLENAME = "ADVERTISEMENT_EXPOSE";

    /**
     * Properties of entity AdvertisementExpose.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable. Binding positions are these
         * ordinals plus one, and cursor offsets are these ordinals added to the offset. The true
         * flag marks ColId as the only primary key, and its boxed Long type lets it be null before
         * insert.
         */
        public final static Property ColId = new Property(0, Long.class, "colId", true, "COL_ID");
        public final static Property Aid = new Property(1, long.class, "aid", false, "AID");
        public final static Property ExpireTime = new Property(2, long.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property RemainingViewNum = new Property(3, int.class, "remainingViewNum", false, "REMAINING_VIEW_NUM");
    }


    public AdvertisementExposeDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"COL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: colId
                "\"AID\" INTEGER NOT NULL ," + // 1: aid
                "\"EXPIRE_TIME\" INTEGER NOT NULL ," + // 2: expire time
                "\"REMAINING_VIEW_NUM\" INTEGER NOT NULL );"); // 3: view count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AdvertisementExpose entity) {
        // Clearing first matters because the statement may be reused. When colId is null, position
        // 1 stays unbound (NULL) and AUTOINCREMENT assigns a key, instead of the previous entity's
        // id being reused.
        stmt.clearBindings();

        Long colId = entity.getColId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        stmt.bindLong(2, entity.getAid());
        stmt.bindLong(3, entity.getExpireTime());
        stmt.bindLong(4, entity.getRemainingViewNum());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AdvertisementExpose entity) {
        // Same binding as the SQLiteStatement overload, so the two overloads must be changed
        // together.
        stmt.clearBindings();

        Long colId = entity.getColId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        stmt.bindLong(2, entity.getAid());
        stmt.bindLong(3, entity.getExpireTime());
        stmt.bindLong(4, entity.getRemainingViewNum());
    }

    @Override
    public Long getKey(AdvertisementExpose entity) {
        // A null entity yields a null key here, whereas hasKey below dereferences its argument
        // directly.
        if(entity != null) {
            return entity.getColId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdvertisementExpose entity) {
        return entity.getColId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public AdvertisementExpose readEntity(Cursor cursor, int offset) {
        // The offset lets the entity be read from a cursor whose columns start later than index 0.
        // Only column 0 is checked for NULL, because the other three are declared NOT NULL.
        AdvertisementExpose entity = new AdvertisementExpose( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // colId
                cursor.getLong(offset + 1), // aid
                cursor.getLong(offset + 2), // expireTime
                cursor.getInt(offset + 3) // remainingViewNum
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdvertisementExpose entity, int offset) {
        // Overwrites an existing entity in place, using the same offsets as the constructor-based
        // overload above.
        entity.setColId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAid(cursor.getLong(offset + 1));
        entity.setExpireTime(cursor.getLong(offset + 2));
        entity.setRemainingViewNum(cursor.getInt(offset + 3));
     }

    @Override
    public final Long updateKeyAfterInsert(AdvertisementExpose entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the COL_ID value, so storing it
        // keeps the entity's key in step with the new row.
        entity.setColId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
