/*
 * Maps Favorite objects to the FAVORITE SQLite table through greenDAO's AbstractDao, using the
 * string id as key. createTable and dropTable manage the schema. bindValues writes an entity into
 * a prepared statement at positions 1 to 13, and the two readEntity methods read cursor columns
 * offset+0 to offset+12 back in the same order. The key always comes from the entity itself and
 * never from the SQLite row id, so callers must assign id before inserting. Properties,
 * createTable, bindValues and readEntity must stay aligned; reordering one of them shifts every
 * later field.
 */
package com.wellatro.news.favorite.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession3;

public class FavoriteDao extends AbstractDao<Favorite, String> {

    public static final String TABLENAME = "FAVORITE";

    
    /**
     * Each ordinal is both the cursor offset that readEntity uses and, plus one, the bind position
     * that bindValues uses. Only Id is flagged as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property CreateTs = new Property(3, String.class, "createTs", false, "CREATE_TS");
        public final static Property UpdateTs = new Property(4, String.class, "updateTs", false, "UPDATE_TS");
        public final static Property DisplayTemplate = new Property(5, int.class, "displayTemplate", false, "DISPLAY_TEMPLATE");
        public final static Property DisplayImage = new Property(6, String.class, "displayImage", false, "DISPLAY_IMAGE");
        public final static Property DisplayTitle = new Property(7, String.class, "displayTitle", false, "DISPLAY_TITLE");
        public final static Property ExtraInfo = new Property(8, String.class, "extraInfo", false, "EXTRA_INFO");
        public final static Property ImageCount = new Property(9, Integer.class, "imageCount", false, "IMAGE_COUNT");
        public final static Property CoverV = new Property(10, String.class, "coverV", false, "COVER_V");
        public final static Property AlbumId = new Property(11, String.class, "albumId", false, "ALBUM_ID");
        public final static Property VideoDuration = new Property(12, Integer.class, "videoDuration", false, "VIDEO_DURATION");
    }


    /**
     * Passes the config and session straight to AbstractDao; this class keeps no state of its own.
     */
    public FavoriteDao(DaoConfig config, DaoSession3 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "FAVORITE" (...),
        // so repeated calls do nothing. With false, a second call fails because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns ID, USER_ID, CREATE_TS, UPDATE_TS and DISPLAY_TEMPLATE are NOT NULL. The
        // rest accept NULL, and those are exactly the fields that bindValues null-checks and
        // readEntity tests with isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DOC_ID\" TEXT," + // 1: docId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CREATE_TS\" TEXT NOT NULL ," + // 3: createTs
                "\"UPDATE_TS\" TEXT NOT NULL ," + // 4: updateTs
                "\"DISPLAY_TEMPLATE\" INTEGER NOT NULL ," + // 5: displayTemplate
                "\"DISPLAY_IMAGE\" TEXT," + // 6: displayImage
                "\"DISPLAY_TITLE\" TEXT," + // 7: displayTitle
                "\"EXTRA_INFO\" TEXT," + // 8: extraInfo
                "\"IMAGE_COUNT\" INTEGER," + // 9: imageCount
                "\"COVER_V\" TEXT," + // 10: coverV
                "\"ALBUM_ID\" TEXT," + // 11: albumId
                "\"VIDEO_DURATION\" INTEGER);"); // 12: videoDuration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false produces DROP TABLE "FAVORITE", which fails when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Favorite entity) {
        // Clearing first matters when a statement is reused. A null field is simply left unbound,
        // so without the clear it would keep the previous entity's value in that slot instead of
        // NULL.
        stmt.clearBindings();
 
        // Bound with no null check; the id must be set, and the column is also NOT NULL.
        stmt.bindString(1, entity.getId());
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(2, docId);
        }
        stmt.bindLong(3, entity.getUserId());
        // Like the id, both timestamps are bound unconditionally.
        stmt.bindString(4, entity.getCreateTs());
        stmt.bindString(5, entity.getUpdateTs());
        // The int is widened to long, because bindLong is the only integer binder.
        stmt.bindLong(6, entity.getDisplayTemplate());
 
        String displayImage = entity.getDisplayImage();
        if (displayImage != null) {
            stmt.bindString(7, displayImage);
        }
 
        String displayTitle = entity.getDisplayTitle();
        if (displayTitle != null) {
            stmt.bindString(8, displayTitle);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(9, extraInfo);
        }
 
        Integer imageCount = entity.getImageCount();
        if (imageCount != null) {
            // Auto-unboxed and then widened to long; this line is only reached when the value is
            // non-null.
            stmt.bindLong(10, imageCount);
        }
 
        String coverV = entity.getCoverV();
        if (coverV != null) {
            stmt.bindString(11, coverV);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(12, albumId);
        }
 
        Integer videoDuration = entity.getVideoDuration();
        if (videoDuration != null) {
            stmt.bindLong(13, videoDuration);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Favorite entity) {
        // Performs the same bindings as the DatabaseStatement overload, but on the raw Android
        // statement. The two overloads must stay identical.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getId());
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(2, docId);
        }
        stmt.bindLong(3, entity.getUserId());
        stmt.bindString(4, entity.getCreateTs());
        stmt.bindString(5, entity.getUpdateTs());
        stmt.bindLong(6, entity.getDisplayTemplate());
 
        String displayImage = entity.getDisplayImage();
        if (displayImage != null) {
            stmt.bindString(7, displayImage);
        }
 
        String displayTitle = entity.getDisplayTitle();
        if (displayTitle != null) {
            stmt.bindString(8, displayTitle);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(9, extraInfo);
        }
 
        Integer imageCount = entity.getImageCount();
        if (imageCount != null) {
            stmt.bindLong(10, imageCount);
        }
 
        String coverV = entity.getCoverV();
        if (coverV != null) {
            stmt.bindString(11, coverV);
        }
 
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(12, albumId);
        }
 
        Integer videoDuration = entity.getVideoDuration();
        if (videoDuration != null) {
            stmt.bindLong(13, videoDuration);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID text in the first column of this entity's slice of the cursor.
        return cursor.getString(offset + 0);
    }    

    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull before reading. Otherwise a NULL imageCount or
        // videoDuration would come back from getInt as 0 and could not be told apart from a real
        // zero.
        Favorite entity = new Favorite( //
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // docId
            cursor.getLong(offset + 2), // userId
            cursor.getString(offset + 3), // createTs
            cursor.getString(offset + 4), // updateTs
            cursor.getInt(offset + 5), // displayTemplate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // displayImage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // displayTitle
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extraInfo
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // imageCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverV
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // albumId
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // videoDuration
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        // Overwrites every field of an existing object, and sets nullable fields to null for NULL
        // columns, so no values from an earlier row remain.
        entity.setId(cursor.getString(offset + 0));
        entity.setDocId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setCreateTs(cursor.getString(offset + 3));
        entity.setUpdateTs(cursor.getString(offset + 4));
        entity.setDisplayTemplate(cursor.getInt(offset + 5));
        entity.setDisplayImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtraInfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCoverV(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAlbumId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideoDuration(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    @Override
    public final String updateKeyAfterInsert(Favorite entity, long rowId) {
        // The SQLite rowId is ignored because the key is the entity's own string id.
        return entity.getId();
    }
    
    @Override
    public String getKey(Favorite entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(Favorite entity) {
        // Every call throws UnsupportedOperationException, so nothing that asks this DAO whether
        // an entity has a key can complete.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
