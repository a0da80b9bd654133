/*
 * Maps Album objects to rows of the ALBUM table and back for greenDAO. Each property's index is
 * shared by createTable, by both bindValues methods (as index + 1) and by readEntity (as offset +
 * index), so all three must change together. Nullable fields are written only when non-null and
 * read back as null when the column is NULL. The key, title and lastTrackId are always written.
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
 * DAO for table "ALBUM".
*/

public class AlbumDao extends AbstractDao<Album, Long> {

    public static final String TABLENAME = "ALBUM";

    /**
     * Properties of entity Album.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the key column, and the true flag marks it as primary key; readKey reads the
         * same column 0.
         */
        public final static Property AlbumId = new Property(0, long.class, "albumId", true, "ALBUM_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property LastTrackId = new Property(2, long.class, "lastTrackId", false, "LAST_TRACK_ID");
        public final static Property ImageUrl_Small = new Property(3, String.class, "imageUrl_Small", false, "IMAGE_URL__SMALL");
        public final static Property ImageUrl_Median = new Property(4, String.class, "imageUrl_Median", false, "IMAGE_URL__MEDIAN");
        public final static Property ImageUrl_Large = new Property(5, String.class, "imageUrl_Large", false, "IMAGE_URL__LARGE");
        public final static Property Wellatro_DocId = new Property(6, String.class, "wellatro_DocId", false, "WELLATRO__DOC_ID");
        /**
         * Boolean property stored in an INTEGER column; bindValues and readEntity map it to 1, 0
         * or NULL.
         */
        public final static Property Album_Is_Paid = new Property(7, Boolean.class, "album_Is_Paid", false, "ALBUM__IS__PAID");
        public final static Property ExtraInfo = new Property(8, String.class, "extraInfo", false, "EXTRA_INFO");
    }


    public AlbumDao(DaoConfig config) {
        super(config);
    }
    
    public AlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALBUM\" (" + //
                "\"ALBUM_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: albumId
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"LAST_TRACK_ID\" INTEGER NOT NULL ," + // 2: lastTrackId
                "\"IMAGE_URL__SMALL\" TEXT," + // 3: imageUrl_Small
                "\"IMAGE_URL__MEDIAN\" TEXT," + // 4: imageUrl_Median
                "\"IMAGE_URL__LARGE\" TEXT," + // 5: imageUrl_Large
                "\"WELLATRO__DOC_ID\" TEXT," + // 6: wellatro_DocId
                "\"ALBUM__IS__PAID\" INTEGER," + // 7: album_Is_Paid
                "\"EXTRA_INFO\" TEXT);"); // 8: extraInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; DevOpenHelper passes
        // true during upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Album entity) {
        // Clearing first matters because statements are reused. A nullable field skipped below is
        // left unbound and so is written as NULL, rather than keeping the previous entity's value.
        stmt.clearBindings();
        // SQLite parameters are 1-based, so property index 0 binds to parameter 1.
        stmt.bindLong(1, entity.getAlbumId());
        // Bound without a null check, so title must be set; the column is NOT NULL as well.
        stmt.bindString(2, entity.getTitle());
        stmt.bindLong(3, entity.getLastTrackId());
 
        String imageUrl_Small = entity.getImageUrl_Small();
        if (imageUrl_Small != null) {
            stmt.bindString(4, imageUrl_Small);
        }
 
        String imageUrl_Median = entity.getImageUrl_Median();
        if (imageUrl_Median != null) {
            stmt.bindString(5, imageUrl_Median);
        }
 
        String imageUrl_Large = entity.getImageUrl_Large();
        if (imageUrl_Large != null) {
            stmt.bindString(6, imageUrl_Large);
        }
 
        String wellatro_DocId = entity.getWellatro_DocId();
        if (wellatro_DocId != null) {
            stmt.bindString(7, wellatro_DocId);
        }
 
        Boolean album_Is_Paid = entity.getAlbum_Is_Paid();
        if (album_Is_Paid != null) {
            // Example: true binds 1 and false binds 0. A null flag leaves parameter 8 unbound,
            // which stores NULL.
            stmt.bindLong(8, album_Is_Paid ? 1L: 0L);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(9, extraInfo);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android statement; keep both in
     * step when columns change.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Album entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAlbumId());
        stmt.bindString(2, entity.getTitle());
        stmt.bindLong(3, entity.getLastTrackId());
 
        String imageUrl_Small = entity.getImageUrl_Small();
        if (imageUrl_Small != null) {
            stmt.bindString(4, imageUrl_Small);
        }
 
        String imageUrl_Median = entity.getImageUrl_Median();
        if (imageUrl_Median != null) {
            stmt.bindString(5, imageUrl_Median);
        }
 
        String imageUrl_Large = entity.getImageUrl_Large();
        if (imageUrl_Large != null) {
            stmt.bindString(6, imageUrl_Large);
        }
 
        String wellatro_DocId = entity.getWellatro_DocId();
        if (wellatro_DocId != null) {
            stmt.bindString(7, wellatro_DocId);
        }
 
        Boolean album_Is_Paid = entity.getAlbum_Is_Paid();
        if (album_Is_Paid != null) {
            stmt.bindLong(8, album_Is_Paid ? 1L: 0L);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(9, extraInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Album readEntity(Cursor cursor, int offset) {
        // Example with offset 0: if column 7 holds 1, album_Is_Paid is true; 0 gives false and
        // NULL gives null. NULL text columns likewise become null strings.
        Album entity = new Album( //
            cursor.getLong(offset + 0), // albumId
            cursor.getString(offset + 1), // title
            cursor.getLong(offset + 2), // lastTrackId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imageUrl_Small
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl_Median
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl_Large
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // wellatro_DocId
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // album_Is_Paid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // extraInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Album entity, int offset) {
        // Refills an existing object from the cursor, using the same column offsets as the
        // constructor-based readEntity above.
        entity.setAlbumId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setLastTrackId(cursor.getLong(offset + 2));
        entity.setImageUrl_Small(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl_Median(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl_Large(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWellatro_DocId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAlbum_Is_Paid(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setExtraInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Album entity, long rowId) {
        // ALBUM_ID is declared INTEGER PRIMARY KEY, which SQLite uses as the row id, so rowId here
        // is the albumId that was inserted.
        entity.setAlbumId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Album entity) {
        if(entity != null) {
            return entity.getAlbumId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Album entity) {
        // Always throws. The key is a primitive long and always has a value, so there is no unset
        // state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
