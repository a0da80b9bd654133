/*
 * Maps MiguChannelHistory objects to rows of the MIGU_CHANNEL_HISTORY table for greenDAO, keyed by
 * the string prdCount. createTable and dropTable manage the schema. bindValues writes an entity
 * into statement parameters, and readKey and readEntity read it back from a cursor. All of them
 * use one nine-column order, which the Properties ordinals also record. The key always comes from
 * the entity, never from SQLite's row id, so prdCount must be set before a row is stored.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MiguChannelHistoryDao extends AbstractDao<MiguChannelHistory, String> {

    public static final String TABLENAME = "MIGU_CHANNEL_HISTORY";

    public MiguChannelHistoryDao(DaoConfig config) {
        super(config);
    }

    /**
     * This is the constructor DaoSession uses; the one-argument form leaves the DAO without a
     * session.
     */
    public MiguChannelHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails when the table already exists; with true it
        // then does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes the positions used by bindValues (1-based) and readEntity
        // (0-based plus offset). PRD_COUNT comes first and FAVORITE holds 0 or 1. Only the two
        // EXTRA_INFO columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MIGU_CHANNEL_HISTORY\" (" +
                "\"PRD_COUNT\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TITLE\" TEXT NOT NULL ," +
                "\"H5_URL\" TEXT NOT NULL ," +
                "\"VIDEO_PLAY_TYPE\" TEXT NOT NULL ," +
                "\"IMAGE\" TEXT NOT NULL ," +
                "\"FAVORITE\" INTEGER NOT NULL ," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"EXTRA_INFO1\" TEXT," +
                "\"EXTRA_INFO2\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MIGU_CHANNEL_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MiguChannelHistory entity) {
        // Clearing first matters because greenDAO reuses statements: a parameter left unbound
        // below is NULL, so a null extraInfo1 stores NULL rather than the previous entity's value.
        stmt.clearBindings();
        // Parameters 1 to 7 feed NOT NULL columns, so these getters must return non-null strings
        // for the row to be stored.
        stmt.bindString(1, entity.getPrdCount());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getH5Url());
        stmt.bindString(4, entity.getVideoPlayType());
        stmt.bindString(5, entity.getImage());
        // true is written as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.getFavorite() ? 1L : 0L);
        stmt.bindLong(7, entity.getTimestamp());

        String extraInfo1 = entity.getExtraInfo1();
        if (extraInfo1 != null) {
            stmt.bindString(8, extraInfo1);
        }

        String extraInfo2 = entity.getExtraInfo2();
        if (extraInfo2 != null) {
            stmt.bindString(9, extraInfo2);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MiguChannelHistory entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getPrdCount());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getH5Url());
        stmt.bindString(4, entity.getVideoPlayType());
        stmt.bindString(5, entity.getImage());
        stmt.bindLong(6, entity.getFavorite() ? 1L : 0L);
        stmt.bindLong(7, entity.getTimestamp());

        String extraInfo1 = entity.getExtraInfo1();
        if (extraInfo1 != null) {
            stmt.bindString(8, extraInfo1);
        }

        String extraInfo2 = entity.getExtraInfo2();
        if (extraInfo2 != null) {
            stmt.bindString(9, extraInfo2);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 0 of this entity's slice of the cursor is PRD_COUNT, the key.
        return cursor.getString(offset + 0);
    }

    @Override
    public MiguChannelHistory readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so with offset 3 prdCount
        // is read from column 3 and extraInfo2 from column 11. The two nullable columns are tested
        // with isNull so that NULL maps to null.
        MiguChannelHistory entity = new MiguChannelHistory(
                cursor.getString(offset + 0), // prdCount
                cursor.getString(offset + 1), // title
                cursor.getString(offset + 2), // h5Url
                cursor.getString(offset + 3), // videoPlayType
                cursor.getString(offset + 4), // image
                cursor.getShort(offset + 5) != 0, // favorite
                cursor.getLong(offset + 6), // timestamp
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extraInfo1
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // extraInfo2
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MiguChannelHistory entity, int offset) {
        // Refills the caller's existing object with the same column mapping as the constructor
        // form above, so both methods must be edited together.
        entity.setPrdCount(cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setH5Url(cursor.getString(offset + 2));
        entity.setVideoPlayType(cursor.getString(offset + 3));
        entity.setImage(cursor.getString(offset + 4));
        entity.setFavorite(cursor.getShort(offset + 5) != 0);
        entity.setTimestamp(cursor.getLong(offset + 6));
        entity.setExtraInfo1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtraInfo2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    public final String updateKeyAfterInsert(MiguChannelHistory entity, long rowId) {
        return entity.getPrdCount();
    }

    @Override
    public String getKey(MiguChannelHistory entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getPrdCount();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MiguChannelHistory entity) {
        // Every call throws UnsupportedOperationException rather than checking the entity's key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true permits the three-argument readEntity to refresh instances that already exist.
        return true;
    }

    /** Properties of entity MiguChannelHistory.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 must match the column order in createTable; PrdCount is the only one
         * flagged as primary key.
         */
        public final static Property PrdCount = new Property(0, String.class, "prdCount", true, "PRD_COUNT");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property H5Url = new Property(2, String.class, "h5Url", false, "H5_URL");
        public final static Property VideoPlayType = new Property(3, String.class, "videoPlayType", false, "VIDEO_PLAY_TYPE");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
        public final static Property Favorite = new Property(5, boolean.class, "favorite", false, "FAVORITE");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property ExtraInfo1 = new Property(7, String.class, "extraInfo1", false, "EXTRA_INFO1");
        public final static Property ExtraInfo2 = new Property(8, String.class, "extraInfo2", false, "EXTRA_INFO2");
    }

}
