/*
 * Maps UnpublishEmoji values to the UNPUBLISH_EMOJI table, whose three integer columns are all NOT
 * NULL and none of which is a key. Because the key type is Void, getKey, readKey and
 * updateKeyAfterInsert always return null and hasKey returns false. Rows can be inserted and read
 * back through queries, but this DAO offers no key for operations on a single row.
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
 * DAO for table "UNPUBLISH_EMOJI".
*/
public class UnpublishEmojiDao extends AbstractDao<UnpublishEmoji, Void> {

    public static final String TABLENAME = "UNPUBLISH_EMOJI";

    /**
     * Properties of entity UnpublishEmoji.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No property is flagged as primary key; UPDATE_TS here is an ordinary column, so many
         * rows may share one value.
         */
        public final static Property Update_ts = new Property(0, long.class, "update_ts", false, "UPDATE_TS");
        public final static Property Pos_start = new Property(1, int.class, "pos_start", false, "POS_START");
        public final static Property Pos_end = new Property(2, int.class, "pos_end", false, "POS_END");
    }


    public UnpublishEmojiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL and no PRIMARY KEY is declared, so SQLite keeps only its hidden
        // rowid, which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"UNPUBLISH_EMOJI\" (" + //
                "\"UPDATE_TS\" INTEGER NOT NULL ," + // 0: update_ts
                "\"POS_START\" INTEGER NOT NULL ," + // 1: pos_start
                "\"POS_END\" INTEGER NOT NULL );"); // 2: pos_end
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNPUBLISH_EMOJI\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UnpublishEmoji entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        // pos_start and pos_end are ints widened to long for binding; there are no nullable
        // columns, so every slot is rebound on each call.
        stmt.bindLong(2, entity.getPos_start());
        stmt.bindLong(3, entity.getPos_end());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UnpublishEmoji entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindLong(2, entity.getPos_start());
        stmt.bindLong(3, entity.getPos_end());
    }

    @Override
    public Void getKey(UnpublishEmoji entity) {
        // No key exists for this table, so null is returned for every entity, including a null
        // one.
        return null;
    }

    @Override
    public boolean hasKey(UnpublishEmoji entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public UnpublishEmoji readEntity(Cursor cursor, int offset) {
        // Column offsets 0 to 2 follow the Properties ordinals; getInt reads the two position
        // columns back as int.
        UnpublishEmoji entity = new UnpublishEmoji( //
            cursor.getLong(offset + 0), // update_ts
            cursor.getInt(offset + 1), // pos_start
            cursor.getInt(offset + 2) // pos_end
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UnpublishEmoji entity, int offset) {
        entity.setUpdate_ts(cursor.getLong(offset + 0));
        entity.setPos_start(cursor.getInt(offset + 1));
        entity.setPos_end(cursor.getInt(offset + 2));
     }
    
    @Override
    public final Void updateKeyAfterInsert(UnpublishEmoji entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    
 
}
