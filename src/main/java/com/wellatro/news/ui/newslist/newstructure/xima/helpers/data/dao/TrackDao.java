/*
 * Maps Track objects to and from the TRACK SQLite table through greenDAO's AbstractDao, keyed by
 * the long trackId. Each Property ordinal is both the cursor offset used by the readEntity methods
 * and one less than the statement parameter index used by the bindValues methods, so createTable,
 * Properties, bindValues and readEntity must keep the same column order. createTable and dropTable
 * are static and run raw SQL against a Database, while the instance methods are called by
 * AbstractDao during inserts, updates and loads.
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
 * DAO for table "TRACK".
*/
public class TrackDao extends AbstractDao<Track, Long> {

    public static final String TABLENAME = "TRACK";

    /**
     * Properties of entity Track.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property TrackId = new Property(0, long.class, "trackId", true, "TRACK_ID");
        public final static Property InAlbumId = new Property(1, Long.class, "inAlbumId", false, "IN_ALBUM_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property OrderInAlbum = new Property(3, Integer.class, "orderInAlbum", false, "ORDER_IN_ALBUM");
        public final static Property TrackDuration = new Property(4, Integer.class, "trackDuration", false, "TRACK_DURATION");
        public final static Property ExtraInfo = new Property(5, String.class, "extraInfo", false, "EXTRA_INFO");
    }


    public TrackDao(DaoConfig config) {
        super(config);
    }
    
    public TrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TRACK" (...), so
        // running it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK\" (" + //
                "\"TRACK_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: trackId
                "\"IN_ALBUM_ID\" INTEGER," + // 1: inAlbumId
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"ORDER_IN_ALBUM\" INTEGER," + // 3: orderInAlbum
                "\"TRACK_DURATION\" INTEGER," + // 4: trackDuration
                "\"EXTRA_INFO\" TEXT);"); // 5: extraInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Track entity) {
        // Clearing first resets every parameter to NULL, so a null optional field leaves its
        // column NULL rather than keeping the value bound for the previous entity when the
        // statement is reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
 
        Long inAlbumId = entity.getInAlbumId();
        if (inAlbumId != null) {
            stmt.bindLong(2, inAlbumId);
        }
        stmt.bindString(3, entity.getTitle());
 
        // Integer fields go through bindLong because SQLite INTEGER holds 64-bit values; for
        // example orderInAlbum 7 is bound as 7L at parameter 4.
        Integer orderInAlbum = entity.getOrderInAlbum();
        if (orderInAlbum != null) {
            stmt.bindLong(4, orderInAlbum);
        }
 
        Integer trackDuration = entity.getTrackDuration();
        if (trackDuration != null) {
            stmt.bindLong(5, trackDuration);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(6, extraInfo);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Track entity) {
        // Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement, so
        // the two must be changed together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
 
        Long inAlbumId = entity.getInAlbumId();
        if (inAlbumId != null) {
            stmt.bindLong(2, inAlbumId);
        }
        stmt.bindString(3, entity.getTitle());
 
        Integer orderInAlbum = entity.getOrderInAlbum();
        if (orderInAlbum != null) {
            stmt.bindLong(4, orderInAlbum);
        }
 
        Integer trackDuration = entity.getTrackDuration();
        if (trackDuration != null) {
            stmt.bindLong(5, trackDuration);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(6, extraInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0, TRACK_ID, counted from offset, which lets the entity's columns
        // start partway into a wider cursor row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Track readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because getLong and getInt would
        // otherwise yield 0; for example a row whose IN_ALBUM_ID is NULL gives inAlbumId null, not
        // 0L.
        Track entity = new Track( //
            cursor.getLong(offset + 0), // trackId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // inAlbumId
            cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // orderInAlbum
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // trackDuration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // extraInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Track entity, int offset) {
        // Fills an existing Track in place with the same column mapping, overwriting every field
        // including the key.
        entity.setTrackId(cursor.getLong(offset + 0));
        entity.setInAlbumId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setOrderInAlbum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTrackDuration(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setExtraInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Track entity, long rowId) {
        // TRACK_ID is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so the row id
        // returned by the insert is the track's key and is written back into the entity.
        entity.setTrackId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Track entity) {
        // Returns the primitive trackId boxed, so an entity whose id was never set yields 0, not
        // null; only a null entity yields null.
        if(entity != null) {
            return entity.getTrackId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Track entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
