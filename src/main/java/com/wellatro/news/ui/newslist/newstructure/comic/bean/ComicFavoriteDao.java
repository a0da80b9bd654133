/*
 * Maps ComicFavorite to the SQLite table COMIC_FAVORITE with greenDAO. Properties names the twelve
 * columns and their ordinals; createTable and dropTable manage the schema; bindValues copies an
 * entity into a prepared statement; readEntity and readKey turn a cursor row back into an entity
 * or its key. All of these share one column order, so ordinal n is cursor column offset + n and
 * statement parameter n + 1. albumId is a text primary key, so keys come from the entity rather
 * than from SQLite row ids.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COMIC_FAVORITE".
*/
public class ComicFavoriteDao extends AbstractDao<ComicFavorite, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "COMIC_FAVORITE";

    /**
     * Properties of entity ComicFavorite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make albumId the primary key. Each ordinal must equal the
         * column's position in createTable and its cursor offset in readEntity.
         */
        public final static Property AlbumId = new Property(0, String.class, "albumId", true, "ALBUM_ID");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Cover_h = new Property(3, String.class, "cover_h", false, "COVER_H");
        public final static Property Cover_v = new Property(4, String.class, "cover_v", false, "COVER_V");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Reading_chapter_id = new Property(6, String.class, "reading_chapter_id", false, "READING_CHAPTER_ID");
        public final static Property Reading_chapter_url = new Property(7, String.class, "reading_chapter_url", false, "READING_CHAPTER_URL");
        public final static Property Reading_chapter_order_num = new Property(8, int.class, "reading_chapter_order_num", false, "READING_CHAPTER_ORDER_NUM");
        public final static Property Newest_chapter_id = new Property(9, String.class, "newest_chapter_id", false, "NEWEST_CHAPTER_ID");
        public final static Property Newest_chapter_url = new Property(10, String.class, "newest_chapter_url", false, "NEWEST_CHAPTER_URL");
        public final static Property Newest_chapter_order_num = new Property(11, int.class, "newest_chapter_order_num", false, "NEWEST_CHAPTER_ORDER_NUM");
    }


    public ComicFavoriteDao(DaoConfig config) {
        super(config);
    }
    
    public ComicFavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails if the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only COVER_H, COVER_V and TYPE allow NULL. Adding or reordering a column here needs the
        // same change in Properties, both bindValues methods and both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC_FAVORITE\" (" + //
                "\"ALBUM_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: albumId
                "\"DOC_ID\" TEXT NOT NULL ," + // 1: docId
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"COVER_H\" TEXT," + // 3: cover_h
                "\"COVER_V\" TEXT," + // 4: cover_v
                "\"TYPE\" TEXT," + // 5: type
                "\"READING_CHAPTER_ID\" TEXT NOT NULL ," + // 6: reading_chapter_id
                "\"READING_CHAPTER_URL\" TEXT NOT NULL ," + // 7: reading_chapter_url
                "\"READING_CHAPTER_ORDER_NUM\" INTEGER NOT NULL ," + // 8: reading_chapter_order_num
                "\"NEWEST_CHAPTER_ID\" TEXT NOT NULL ," + // 9: newest_chapter_id
                "\"NEWEST_CHAPTER_URL\" TEXT NOT NULL ," + // 10: newest_chapter_url
                "\"NEWEST_CHAPTER_ORDER_NUM\" INTEGER NOT NULL );"); // 11: newest_chapter_order_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC_FAVORITE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicFavorite entity) {
        // Clearing first matters because null nullable columns are skipped below. A skipped
        // parameter then stays NULL instead of keeping the previous entity's value on a reused
        // statement.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, so the column with ordinal n binds at n + 1; albumId,
        // ordinal 0, binds at 1.
        stmt.bindString(1, entity.getAlbumId());
        stmt.bindString(2, entity.getDocId());
        stmt.bindString(3, entity.getTitle());
 
        String cover_h = entity.getCover_h();
        if (cover_h != null) {
            stmt.bindString(4, cover_h);
        }
 
        String cover_v = entity.getCover_v();
        if (cover_v != null) {
            stmt.bindString(5, cover_v);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindString(7, entity.getReading_chapter_id());
        stmt.bindString(8, entity.getReading_chapter_url());
        // bindLong widens the int order number; readEntity narrows it back with getInt.
        stmt.bindLong(9, entity.getReading_chapter_order_num());
        stmt.bindString(10, entity.getNewest_chapter_id());
        stmt.bindString(11, entity.getNewest_chapter_url());
        stmt.bindLong(12, entity.getNewest_chapter_order_num());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ComicFavorite entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; the two
        // must stay identical. Android's bindString throws on null, so every NOT NULL getter must
        // return a value before saving.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getAlbumId());
        stmt.bindString(2, entity.getDocId());
        stmt.bindString(3, entity.getTitle());
 
        String cover_h = entity.getCover_h();
        if (cover_h != null) {
            stmt.bindString(4, cover_h);
        }
 
        String cover_v = entity.getCover_v();
        if (cover_v != null) {
            stmt.bindString(5, cover_v);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindString(7, entity.getReading_chapter_id());
        stmt.bindString(8, entity.getReading_chapter_url());
        stmt.bindLong(9, entity.getReading_chapter_order_num());
        stmt.bindString(10, entity.getNewest_chapter_id());
        stmt.bindString(11, entity.getNewest_chapter_url());
        stmt.bindLong(12, entity.getNewest_chapter_order_num());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0, ALBUM_ID. offset is where this entity's columns start in the row,
        // for example 0 for a plain select of this table.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ComicFavorite readEntity(Cursor cursor, int offset) {
        // Values are passed positionally in constructor order. Only columns 3 to 5 are checked
        // with isNull; the rest are read directly because the schema forbids NULL there.
        ComicFavorite entity = new ComicFavorite( //
            cursor.getString(offset + 0), // albumId
            cursor.getString(offset + 1), // docId
            cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover_h
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover_v
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.getString(offset + 6), // reading_chapter_id
            cursor.getString(offset + 7), // reading_chapter_url
            cursor.getInt(offset + 8), // reading_chapter_order_num
            cursor.getString(offset + 9), // newest_chapter_id
            cursor.getString(offset + 10), // newest_chapter_url
            cursor.getInt(offset + 11) // newest_chapter_order_num
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ComicFavorite entity, int offset) {
        // Refills an existing instance from the same column positions the constructor-based
        // readEntity uses.
        entity.setAlbumId(cursor.getString(offset + 0));
        entity.setDocId(cursor.getString(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setCover_h(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover_v(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReading_chapter_id(cursor.getString(offset + 6));
        entity.setReading_chapter_url(cursor.getString(offset + 7));
        entity.setReading_chapter_order_num(cursor.getInt(offset + 8));
        entity.setNewest_chapter_id(cursor.getString(offset + 9));
        entity.setNewest_chapter_url(cursor.getString(offset + 10));
        entity.setNewest_chapter_order_num(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ComicFavorite entity, long rowId) {
        // The text key is already on the entity, so the SQLite rowId is ignored.
        return entity.getAlbumId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ComicFavorite entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getAlbumId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returns true, reporting to greenDAO that entities of this type can be updated in place.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(ComicFavorite entity) {
        // Throws for every entity, so hasKey must not be used with this DAO; getKey returns the
        // albumId instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

}
