/*
 * Maps ChannelFloatingAdExposeRecord objects to rows of a four-column SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long id. Writes go through bindValues, which copies
 * fields by position into the statement the base class prepares. Reads come back through readKey
 * and readEntity, which start at a given column offset in a cursor. createTable must have run on
 * the database before any insert or query. The Properties ordinals, the CREATE TABLE column order,
 * the bind indexes and the cursor offsets must all line up.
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
import unnamed.ChannelFloatingAdExposeRecord;

/**
 * DAO for table "CHANNEL_FLOATING_AD_EXPOSE_RECORD": one expose time per key, upserted by its manager.
 */
public class ChannelFloatingAdExposeRecordDao extends AbstractDao<ChannelFloatingAdExposeRecord, Long> {

    /**
     * Must match the quoted table name in both createTable and dropTable, so a rename has to touch
     * all three places.
     */
    public static final String TABLENAME = "CHANNEL_FLOATING_AD_EXPOSE_RECORD";

    /**
     * Properties of entity ChannelFloatingAdExposeRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's distance from the cursor offset in readEntity, and ordinal
         * plus one is its bind index in bindValues. For example, exposeTime has ordinal 3 and bind
         * index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ChannelId = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUP_ID");
        /**
         * Declared with primitive long, so exposeTime has no null state. Its column is NOT NULL to
         * match.
         */
        public final static Property ExposeTime = new Property(3, long.class, "exposeTime", false, "EXPOSE_TIME");
    }

    public ChannelFloatingAdExposeRecordDao(DaoConfig config) {
        super(config);
    }

    public ChannelFloatingAdExposeRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_FLOATING_AD_EXPOSE_RECORD\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_ID\" TEXT," + // 1: channelId
                "\"GROUP_ID\" TEXT," + // 2: groupId
                "\"EXPOSE_TIME\" INTEGER NOT NULL);"); // 3: exposeTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw an SQL
        // exception.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_FLOATING_AD_EXPOSE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelFloatingAdExposeRecord entity) {
        // Null fields below are skipped rather than bound. Clearing first resets every slot to
        // NULL, so a channelId left over from a previous entity cannot be written into a row whose
        // channelId is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so SQLite's AUTOINCREMENT picks the row id. If ids 1 to
        // 5 were ever used, the new row gets 6.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(2, channelId);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
        // Bound without a null check because the field is primitive, which always satisfies the
        // NOT NULL column.
        stmt.bindLong(4, entity.getExposeTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelFloatingAdExposeRecord entity) {
        // Same binding as the DatabaseStatement overload, but against Android's own
        // SQLiteStatement. The two bodies must stay identical, since the base class picks one or
        // the other depending on the database it wraps.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(2, channelId);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
        stmt.bindLong(4, entity.getExposeTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 for a NULL id, so an unsaved key stays distinguishable from a
        // real row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChannelFloatingAdExposeRecord readEntity(Cursor cursor, int offset) {
        ChannelFloatingAdExposeRecord entity = new ChannelFloatingAdExposeRecord();
        // Delegates to the three-argument overload, so the column-to-field mapping is written only
        // once for fresh objects.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelFloatingAdExposeRecord entity, int offset) {
        // The offset lets the row start partway along the cursor. With offset 4, the id is read
        // from column 4 and exposeTime from column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExposeTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChannelFloatingAdExposeRecord entity, long rowId) {
        // The base class calls this after an insert with SQLite's new row id, so the in-memory
        // entity carries the same key as its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChannelFloatingAdExposeRecord entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelFloatingAdExposeRecord entity) {
        // greenDAO's save() uses this check to choose between update and insert, so an entity with
        // a hand-set id is treated as already stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
