/*
 * Stores SplashAd objects in the 22-column SPLASH_SCREEN_CONFIG table through greenDAO. Writing is
 * plain: each bindValues overload binds each getter to parameter ordinal + 1 and leaves null text
 * unbound. Reading is indirect. readEntity(Cursor, int) packs columns 1 to 19 into a JSONObject
 * under the server's key names and builds the ad with SplashAd.fromJson. It then sets the key and
 * the two local image paths, which fromJson is not given. The Properties ordinals, the createTable
 * column order, the bind indices and the cursor offsets must stay in step, so a new column means
 * changing all of them.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DaoSession;
import unnamed.SplashAd;

/**
 * DAO for table "SPLASH_SCREEN_CONFIG": the splash ads kept for the next starts. A row holds the
 * fields of the server's splash entry (read back through SplashAd.fromJson) and the local files
 * of its pictures.
 */
public class SplashScreenConfigDao extends AbstractDao<SplashAd, Long> {

    public static final String TABLENAME = "SPLASH_SCREEN_CONFIG";

    /**
     * The third argument is the entity field name. It differs from the column name for VIDEO_URL
     * (videoPath) and for the two card columns (primaryCardJson, secondaryCardJson).
     */
    public static class Properties {
        public final static Property ColId = new Property(0, Long.class, "colId", true, "COL_ID");
        public final static Property Aid = new Property(1, long.class, "aid", false, "AID");
        public final static Property Template = new Property(2, int.class, "template", false, "TEMPLATE");
        public final static Property ClickType = new Property(3, int.class, "clickType", false, "CLICK_TYPE");
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageUrl2 = new Property(7, String.class, "imageUrl2", false, "IMAGE_URL2");
        public final static Property ClickUrl = new Property(8, String.class, "clickUrl", false, "CLICK_URL");
        public final static Property ChannelId = new Property(9, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property ChannelName = new Property(10, String.class, "channelName", false, "CHANNEL_NAME");
        public final static Property DocId = new Property(11, String.class, "docId", false, "DOC_ID");
        public final static Property DisplayType = new Property(12, int.class, "displayType", false, "DISPLAY_TYPE");
        public final static Property DisplayDuration = new Property(13, int.class, "displayDuration", false, "DISPLAY_DURATION");
        public final static Property Duration = new Property(14, int.class, "duration", false, "DURATION");
        public final static Property ShowTime = new Property(15, int.class, "showTime", false, "SHOW_TIME");
        public final static Property Priority = new Property(16, int.class, "priority", false, "PRIORITY");
        public final static Property VideoUrl = new Property(17, String.class, "videoPath", false, "VIDEO_URL");
        public final static Property PrimaryCards = new Property(18, String.class, "primaryCardJson", false, "PRIMARY_CARDS");
        public final static Property SecondaryCards = new Property(19, String.class, "secondaryCardJson", false, "SECONDARY_CARDS");
        public final static Property LocalImagePath = new Property(20, String.class, "localImagePath", false, "LOCAL_IMAGE_PATH");
        public final static Property LocalImagePath2 = new Property(21, String.class, "localImagePath2", false, "LOCAL_IMAGE_PATH2");
    }

    public SplashScreenConfigDao(DaoConfig config) {
        super(config);
    }

    public SplashScreenConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The column order here must equal the Properties ordinals, because bindValues and readEntity
     * address columns only by position.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPLASH_SCREEN_CONFIG\" (" +
                "\"COL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"AID\" INTEGER NOT NULL," +
                "\"TEMPLATE\" INTEGER NOT NULL," +
                "\"CLICK_TYPE\" INTEGER NOT NULL," +
                "\"START_TIME\" INTEGER NOT NULL," +
                "\"END_TIME\" INTEGER NOT NULL," +
                "\"IMAGE_URL\" TEXT," +
                "\"IMAGE_URL2\" TEXT," +
                "\"CLICK_URL\" TEXT," +
                "\"CHANNEL_ID\" TEXT," +
                "\"CHANNEL_NAME\" TEXT," +
                "\"DOC_ID\" TEXT," +
                "\"DISPLAY_TYPE\" INTEGER NOT NULL," +
                "\"DISPLAY_DURATION\" INTEGER NOT NULL," +
                "\"DURATION\" INTEGER NOT NULL," +
                "\"SHOW_TIME\" INTEGER NOT NULL," +
                "\"PRIORITY\" INTEGER NOT NULL," +
                "\"VIDEO_URL\" TEXT," +
                "\"PRIMARY_CARDS\" TEXT," +
                "\"SECONDARY_CARDS\" TEXT," +
                "\"LOCAL_IMAGE_PATH\" TEXT," +
                "\"LOCAL_IMAGE_PATH2\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPLASH_SCREEN_CONFIG\"");
    }

    /**
     * A null value is skipped, so after clearBindings its parameter stays NULL.
     */
    private static void bindTextD(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Does the same as bindTextD for the platform SQLiteStatement, a different parameter type.
     */
    private static void bindTextS(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SplashAd entity) {
        // The statement is reused between entities, so bindings are cleared before the null text
        // values below are skipped.
        stmt.clearBindings();
        // The card id is the row key. When it is null, COL_ID stays NULL and SQLite assigns the
        // next row id on insert.
        Long colId = entity.getCardId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        // The int and long fields are primitives mapped to NOT NULL columns, so they are always
        // bound.
        stmt.bindLong(2, entity.getAid());
        stmt.bindLong(3, entity.getTemplate());
        stmt.bindLong(4, entity.getClickType());
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        // Each index is the ordinal plus one: IMAGE_URL has ordinal 6, so it binds to parameter 7.
        bindTextD(stmt, 7, entity.getImageUrl());
        bindTextD(stmt, 8, entity.getImageUrl2());
        bindTextD(stmt, 9, entity.getClickUrl());
        bindTextD(stmt, 10, entity.getChannelId());
        bindTextD(stmt, 11, entity.getChannelName());
        bindTextD(stmt, 12, entity.getDocId());
        stmt.bindLong(13, entity.getDisplayType());
        stmt.bindLong(14, entity.getDisplayDuration());
        stmt.bindLong(15, entity.getDuration());
        stmt.bindLong(16, entity.getShowTime());
        stmt.bindLong(17, entity.getPriority());
        // The video path goes into VIDEO_URL and is read back under the key video_url.
        bindTextD(stmt, 18, entity.getVideoPath());
        bindTextD(stmt, 19, entity.getPrimaryCardJson());
        bindTextD(stmt, 20, entity.getSecondaryCardJson());
        // The local file paths are kept only here. readEntity restores them directly, not through
        // fromJson.
        bindTextD(stmt, 21, entity.getLocalImagePath());
        bindTextD(stmt, 22, entity.getLocalImagePath2());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SplashAd entity) {
        // Mirrors the DatabaseStatement overload index for index; change both together.
        stmt.clearBindings();
        Long colId = entity.getCardId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        stmt.bindLong(2, entity.getAid());
        stmt.bindLong(3, entity.getTemplate());
        stmt.bindLong(4, entity.getClickType());
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        bindTextS(stmt, 7, entity.getImageUrl());
        bindTextS(stmt, 8, entity.getImageUrl2());
        bindTextS(stmt, 9, entity.getClickUrl());
        bindTextS(stmt, 10, entity.getChannelId());
        bindTextS(stmt, 11, entity.getChannelName());
        bindTextS(stmt, 12, entity.getDocId());
        stmt.bindLong(13, entity.getDisplayType());
        stmt.bindLong(14, entity.getDisplayDuration());
        stmt.bindLong(15, entity.getDuration());
        stmt.bindLong(16, entity.getShowTime());
        stmt.bindLong(17, entity.getPriority());
        bindTextS(stmt, 18, entity.getVideoPath());
        bindTextS(stmt, 19, entity.getPrimaryCardJson());
        bindTextS(stmt, 20, entity.getSecondaryCardJson());
        bindTextS(stmt, 21, entity.getLocalImagePath());
        bindTextS(stmt, 22, entity.getLocalImagePath2());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** The row's fields go back through the server's key names into SplashAd.fromJson. */
    @Override
    public SplashAd readEntity(Cursor cursor, int offset) {
        // COL_ID at offset + 0 is left out of this JSON and set afterwards, as are the local paths
        // at offset + 20 and offset + 21.
        JSONObject json = new JSONObject();
        try {
            // The numeric columns are NOT NULL and are read without a null check. The keys follow
            // the server's names, such as click_type and start_time, not the column names.
            json.put("aid", cursor.getLong(offset + 1));
            json.put("template", cursor.getInt(offset + 2));
            json.put("click_type", cursor.getInt(offset + 3));
            json.put("start_time", cursor.getLong(offset + 4));
            json.put("end_time", cursor.getLong(offset + 5));
            // A NULL text column is put as an empty string, so every key is present and fromJson
            // receives "" where bindValues had left NULL for a null field.
            json.put("image", cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6));
            json.put("image2", cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7));
            json.put("url", cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8));
            json.put("channel_id", cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9));
            json.put("channel_name", cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10));
            json.put("docid", cursor.isNull(offset + 11) ? "" : cursor.getString(offset + 11));
            json.put("display_type", cursor.getInt(offset + 12));
            json.put("display_duration", cursor.getInt(offset + 13));
            json.put("duration", cursor.getInt(offset + 14));
            json.put("show_time", cursor.getInt(offset + 15));
            json.put("priority", cursor.getInt(offset + 16));
            json.put("video_url", cursor.isNull(offset + 17) ? "" : cursor.getString(offset + 17));
            json.put("primary_cards", cursor.isNull(offset + 18) ? "" : cursor.getString(offset + 18));
            json.put("secondary_cards", cursor.isNull(offset + 19) ? "" : cursor.getString(offset + 19));
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException. Wrapping it in an unchecked
            // exception keeps the overridden method's signature.
            throw new IllegalStateException(e);
        }
        SplashAd entity = SplashAd.fromJson(json);
        // fromJson is not given COL_ID, so the key is set here. Without it, hasKey is false and
        // updates or deletes cannot find the row.
        entity.setCardId(readKey(cursor, offset));
        entity.setLocalImagePath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLocalImagePath2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        return entity;
    }

    /** Rows are rebuilt whole by readEntity(Cursor, int); this form fills only the key and files. */
    @Override
    public void readEntity(Cursor cursor, SplashAd entity, int offset) {
        // Used when greenDAO fills an existing entity from its row, for example on refresh. In
        // that case an in-memory SplashAd keeps its JSON-derived fields as they were.
        entity.setCardId(readKey(cursor, offset));
        entity.setLocalImagePath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLocalImagePath2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(SplashAd entity, long rowId) {
        // After an insert, SQLite's row id becomes the card id, so later update or delete calls
        // target this row.
        entity.setCardId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SplashAd entity) {
        return entity != null ? entity.getCardId() : null;
    }

    @Override
    public boolean hasKey(SplashAd entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null argument.
        return entity.getCardId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
