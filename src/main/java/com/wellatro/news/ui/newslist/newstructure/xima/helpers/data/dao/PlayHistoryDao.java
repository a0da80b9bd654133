/*
 * Maps PlayHistory objects to PLAY_HISTORY rows and back for greenDAO. Column order is shared by
 * Properties, createTable, bindValues (index + 1) and readEntity (offset + index), so the four
 * must change together. Every column is NOT NULL and every field is primitive, so each value is
 * bound and read without null checks.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PLAY_HISTORY".
*/

public class PlayHistoryDao extends AbstractDao<PlayHistory, Long> {

    public static final String TABLENAME = "PLAY_HISTORY";

    /**
     * Properties of entity PlayHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * trackId is the primary key, so a second plain insert with the same track id violates the
         * key constraint.
         */
        public final static Property TrackId = new Property(0, long.class, "trackId", true, "TRACK_ID");
        public final static Property AlbumId = new Property(1, long.class, "albumId", false, "ALBUM_ID");
        public final static Property BreakSecond = new Property(2, int.class, "breakSecond", false, "BREAK_SECOND");
        public final static Property PlayBeginAt = new Property(3, long.class, "playBeginAt", false, "PLAY_BEGIN_AT");
        public final static Property PlayEndAt = new Property(4, long.class, "playEndAt", false, "PLAY_END_AT");
    }


    public PlayHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public PlayHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes TRACK_ID the SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_HISTORY\" (" + //
                "\"TRACK_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: trackId
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 1: albumId
                "\"BREAK_SECOND\" INTEGER NOT NULL ," + // 2: breakSecond
                "\"PLAY_BEGIN_AT\" INTEGER NOT NULL ," + // 3: playBeginAt
                "\"PLAY_END_AT\" INTEGER NOT NULL );"); // 4: playEndAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PlayHistory entity) {
        // Clearing first keeps no value from a previous entity on a reused statement; here every
        // parameter is rebound anyway.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
        stmt.bindLong(2, entity.getAlbumId());
        // The int breakSecond widens to long for binding and is stored in an INTEGER column.
        stmt.bindLong(3, entity.getBreakSecond());
        stmt.bindLong(4, entity.getPlayBeginAt());
        stmt.bindLong(5, entity.getPlayEndAt());
    }

    /**
     * Same binding for a raw Android statement; keep it identical to the overload above.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PlayHistory entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
        stmt.bindLong(2, entity.getAlbumId());
        stmt.bindLong(3, entity.getBreakSecond());
        stmt.bindLong(4, entity.getPlayBeginAt());
        stmt.bindLong(5, entity.getPlayEndAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start, which lets the same code read rows that
        // hold several entities' columns.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlayHistory readEntity(Cursor cursor, int offset) {
        // Example with offset 3: trackId comes from cursor column 3 and playEndAt from column 7.
        PlayHistory entity = new PlayHistory( //
            cursor.getLong(offset + 0), // trackId
            cursor.getLong(offset + 1), // albumId
            cursor.getInt(offset + 2), // breakSecond
            cursor.getLong(offset + 3), // playBeginAt
            cursor.getLong(offset + 4) // playEndAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayHistory entity, int offset) {
        entity.setTrackId(cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.getLong(offset + 1));
        entity.setBreakSecond(cursor.getInt(offset + 2));
        entity.setPlayBeginAt(cursor.getLong(offset + 3));
        entity.setPlayEndAt(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PlayHistory entity, long rowId) {
        // Because TRACK_ID is the row id, rowId equals the trackId bound at parameter 1.
        entity.setTrackId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlayHistory entity) {
        if(entity != null) {
            return entity.getTrackId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayHistory entity) {
        // Always throws. The key is a primitive long, so there is no unset key to detect.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
