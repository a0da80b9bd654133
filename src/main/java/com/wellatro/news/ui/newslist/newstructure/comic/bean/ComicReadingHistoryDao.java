/*
 * Maps ComicReadingHistory entities to and from SQLite rows for greenDAO. The Properties ordinals,
 * the CREATE TABLE order, the texts array with the two bindLong calls, and the cursor offsets must
 * all follow one eleven-column order: nine text columns, then chapter order number and last
 * reading time. The key is the albumId string itself, not the SQLite row id.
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
 * DAO for table "COMIC_READING_HISTORY", one row per album keyed by albumId.
 */
public class ComicReadingHistoryDao extends AbstractDao<ComicReadingHistory, String> {

    public static final String TABLENAME = "COMIC_READING_HISTORY";

    /**
     * Properties of entity ComicReadingHistory; the ordinals are the column order.
     */
    public static class Properties {
        /**
         * Only AlbumId is flagged as primary key, and its ordinal 0 makes it the first column of
         * the entity's block.
         */
        public final static Property AlbumId = new Property(0, String.class, "albumId", true, "ALBUM_ID");
        public final static Property DocId = new Property(1, String.class, "docId", false, "DOC_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Cover_h = new Property(3, String.class, "cover_h", false, "COVER_H");
        public final static Property Cover_v = new Property(4, String.class, "cover_v", false, "COVER_V");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Author = new Property(6, String.class, "author", false, "AUTHOR");
        public final static Property Reading_chapter_id = new Property(7, String.class, "reading_chapter_id", false, "READING_CHAPTER_ID");
        public final static Property Reading_chapter_url = new Property(8, String.class, "reading_chapter_url", false, "READING_CHAPTER_URL");
        /**
         * The two numeric columns are primitives and NOT NULL, so they are always bound, unlike
         * the text ones.
         */
        public final static Property Reading_chapter_order_num = new Property(9, int.class, "reading_chapter_order_num", false, "READING_CHAPTER_ORDER_NUM");
        public final static Property Last_reading_time = new Property(10, long.class, "last_reading_time", false, "LAST_READING_TIME");
    }

    public ComicReadingHistoryDao(DaoConfig config) {
        super(config);
    }

    public ComicReadingHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement reads CREATE TABLE IF NOT EXISTS, so an existing table is left
        // alone instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC_READING_HISTORY\" (" +
                "\"ALBUM_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"DOC_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"COVER_H\" TEXT," +
                "\"COVER_V\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"AUTHOR\" TEXT," +
                "\"READING_CHAPTER_ID\" TEXT," +
                "\"READING_CHAPTER_URL\" TEXT," +
                "\"READING_CHAPTER_ORDER_NUM\" INTEGER NOT NULL ," +
                "\"LAST_READING_TIME\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC_READING_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * Returns the nine text values in column order; value i binds to parameter i + 1 because
     * SQLite parameters start at 1.
     */
    private static String[] texts(ComicReadingHistory entity) {
        return new String[]{entity.getAlbumId(), entity.getDocId(), entity.getTitle(), entity.getCover_h(),
                entity.getCover_v(), entity.getType(), entity.getAuthor(), entity.getReading_chapter_id(),
                entity.getReading_chapter_url()};
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ComicReadingHistory entity) {
        // Statements are reused, so without clearing, a text slot this entity leaves null would
        // keep the previous row's value.
        stmt.clearBindings();
        String[] texts = texts(entity);
        // Null text columns are left unbound, so they are stored as NULL.
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        // Parameters 10 and 11 are ordinals 9 and 10; adding a text column means shifting these
        // and the texts array together.
        stmt.bindLong(10, entity.getReading_chapter_order_num());
        stmt.bindLong(11, entity.getLast_reading_time());
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does, or rows written through the two
     * paths would differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ComicReadingHistory entity) {
        stmt.clearBindings();
        String[] texts = texts(entity);
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        stmt.bindLong(10, entity.getReading_chapter_order_num());
        stmt.bindLong(11, entity.getLast_reading_time());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Each column is read at offset plus its ordinal; with offset 0, albumId is column 0 and
     * last_reading_time column 10.
     */
    @Override
    public ComicReadingHistory readEntity(Cursor cursor, int offset) {
        return new ComicReadingHistory(
                text(cursor, offset), // albumId
                text(cursor, offset + 1), // docId
                text(cursor, offset + 2), // title
                text(cursor, offset + 3), // cover_h
                text(cursor, offset + 4), // cover_v
                text(cursor, offset + 5), // type
                text(cursor, offset + 6), // author
                text(cursor, offset + 7), // reading_chapter_id
                text(cursor, offset + 8), // reading_chapter_url
                cursor.getInt(offset + 9), // reading_chapter_order_num
                cursor.getLong(offset + 10) // last_reading_time
        );
    }

    /**
     * Overwrites every field of an existing entity in place, albumId included, using the same
     * offsets.
     */
    @Override
    public void readEntity(Cursor cursor, ComicReadingHistory entity, int offset) {
        entity.setAlbumId(text(cursor, offset));
        entity.setDocId(text(cursor, offset + 1));
        entity.setTitle(text(cursor, offset + 2));
        entity.setCover_h(text(cursor, offset + 3));
        entity.setCover_v(text(cursor, offset + 4));
        entity.setType(text(cursor, offset + 5));
        entity.setAuthor(text(cursor, offset + 6));
        entity.setReading_chapter_id(text(cursor, offset + 7));
        entity.setReading_chapter_url(text(cursor, offset + 8));
        entity.setReading_chapter_order_num(cursor.getInt(offset + 9));
        entity.setLast_reading_time(cursor.getLong(offset + 10));
    }

    /**
     * The key is the albumId text, so the row id from the insert is not used.
     */
    @Override
    public final String updateKeyAfterInsert(ComicReadingHistory entity, long rowId) {
        return entity.getAlbumId();
    }

    @Override
    public String getKey(ComicReadingHistory entity) {
        return entity != null ? entity.getAlbumId() : null;
    }

    /**
     * A null albumId would be left unbound and stored as NULL, which the NOT NULL primary key
     * rejects.
     */
    @Override
    public boolean hasKey(ComicReadingHistory entity) {
        return entity.getAlbumId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
