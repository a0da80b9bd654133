/*
 * Maps BlosoomConfig objects to and from the SQLite table BLOSOOM_CONFIG through greenDAO's
 * AbstractDao, which calls the hooks here when it inserts, updates, loads or deletes rows. Each of
 * the 42 columns has one position shared by four places: its Property ordinal (0 to 41), its place
 * in the CREATE TABLE statement, its bind index in bindValues (ordinal plus one), and its cursor
 * offset in readEntity (ordinal plus the caller's offset). Nullable object fields become nullable
 * columns, while primitive fields become NOT NULL columns that are always bound and read without a
 * null check. The COL_ID key is filled by SQLite on insert and copied back into the entity by
 * updateKeyAfterInsert.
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

/**
 * DAO for table "BLOSOOM_CONFIG".
 */
public class BlosoomConfigDao extends AbstractDao<BlosoomConfig, Long> {

    /**
     * Table name as an unquoted constant; createTable and dropTable spell the same name as a
     * literal rather than using this field, so a rename must change all three places.
     */
    public static final String TABLENAME = "BLOSOOM_CONFIG";

    /**
     * Properties of entity BlosoomConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which must equal the column's position in
         * createTable and its offset in readEntity; the fourth argument true marks COL_ID as the
         * primary key, and its boxed Long type lets a new entity carry null until SQLite assigns
         * an id.
         */
        public final static Property ColId = new Property(0, Long.class, "colId", true, "COL_ID");
        /**
         * Declared with primitive long.class, so AID is created NOT NULL, bound without a null
         * check and read with getLong directly; a missing value is stored as 0 rather than NULL.
         */
        public final static Property Aid = new Property(1, long.class, "aid", false, "AID");
        public final static Property Eid = new Property(2, String.class, "eid", false, "EID");
        public final static Property Tid = new Property(3, String.class, "tid", false, "TID");
        public final static Property AdsFrom = new Property(4, String.class, "adsFrom", false, "ADS_FROM");
        public final static Property Ex = new Property(5, String.class, "ex", false, "EX");
        public final static Property ClickMonitorUrlsStr = new Property(6, String.class, "clickMonitorUrlsStr", false, "CLICK_MONITOR_URLS_STR");
        public final static Property ViewMonitorUrlsStr = new Property(7, String.class, "viewMonitorUrlsStr", false, "VIEW_MONITOR_URLS_STR");
        public final static Property AlsMonitorUrlStr = new Property(8, String.class, "alsMonitorUrlStr", false, "ALS_MONITOR_URL_STR");
        public final static Property DspName = new Property(9, String.class, "dspName", false, "DSP_NAME");
        public final static Property AdMessage = new Property(10, String.class, "adMessage", false, "AD_MESSAGE");
        /**
         * This and the other int.class properties through AD_DURATION are INTEGER NOT NULL
         * columns; the entity cannot hold null for them, so 0 is what an unset field writes.
         */
        public final static Property Template = new Property(11, int.class, "template", false, "TEMPLATE");
        public final static Property ExternalApp = new Property(12, int.class, "externalApp", false, "EXTERNAL_APP");
        public final static Property ShowShare = new Property(13, int.class, "showShare", false, "SHOW_SHARE");
        public final static Property PlaySound = new Property(14, int.class, "playSound", false, "PLAY_SOUND");
        public final static Property ReportEvent = new Property(15, int.class, "reportEvent", false, "REPORT_EVENT");
        public final static Property AdDuration = new Property(16, int.class, "adDuration", false, "AD_DURATION");
        public final static Property ImageUrl = new Property(17, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LocalImageFilePath = new Property(18, String.class, "localImageFilePath", false, "LOCAL_IMAGE_FILE_PATH");
        public final static Property DeeplinkUrl = new Property(19, String.class, "deeplinkUrl", false, "DEEPLINK_URL");
        public final static Property HybridContentString = new Property(20, String.class, "hybridContentString", false, "HYBRID_CONTENT_STRING");
        public final static Property Type = new Property(21, int.class, "type", false, "TYPE");
        public final static Property ClickUrl = new Property(22, String.class, "clickUrl", false, "CLICK_URL");
        public final static Property AdChannelId = new Property(23, String.class, "adChannelId", false, "AD_CHANNEL_ID");
        public final static Property AdChannelName = new Property(24, String.class, "adChannelName", false, "AD_CHANNEL_NAME");
        public final static Property AdChannelType = new Property(25, String.class, "adChannelType", false, "AD_CHANNEL_TYPE");
        public final static Property AdChannelImage = new Property(26, String.class, "adChannelImage", false, "AD_CHANNEL_IMAGE");
        public final static Property DocId = new Property(27, String.class, "docId", false, "DOC_ID");
        public final static Property MiniProgramId = new Property(28, String.class, "miniProgramId", false, "MINI_PROGRAM_ID");
        public final static Property MiniProgramPath = new Property(29, String.class, "miniProgramPath", false, "MINI_PROGRAM_PATH");
        /**
         * A boolean property stored in an INTEGER NOT NULL column: bindValues writes 1 for true
         * and 0 for false, and readEntity treats any non-zero value as true.
         */
        public final static Property SpecialFreqCtrl = new Property(30, boolean.class, "specialFreqCtrl", false, "SPECIAL_FREQ_CTRL");
        public final static Property RemainingViewNum = new Property(31, int.class, "remainingViewNum", false, "REMAINING_VIEW_NUM");
        public final static Property Action = new Property(32, String.class, "action", false, "ACTION");
        public final static Property ActionParams = new Property(33, String.class, "actionParams", false, "ACTION_PARAMS");
        public final static Property DisplayPosition = new Property(34, int.class, "displayPosition", false, "DISPLAY_POSITION");
        public final static Property EnableRotate = new Property(35, int.class, "enableRotate", false, "ENABLE_ROTATE");
        public final static Property FromId = new Property(36, String.class, "fromId", false, "FROM_ID");
        public final static Property BlossomImgs = new Property(37, String.class, "blossomImgs", false, "BLOSSOM_IMGS");
        public final static Property EnableScale = new Property(38, int.class, "enableScale", false, "ENABLE_SCALE");
        /**
         * START_TIME, END_TIME and LAST_SHOW_TIME use primitive long, so they are NOT NULL and
         * read back with getLong, keeping the full 64-bit range that an int column read would
         * truncate.
         */
        public final static Property StartTime = new Property(39, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(40, long.class, "endTime", false, "END_TIME");
        public final static Property LastShowTime = new Property(41, long.class, "lastShowTime", false, "LAST_SHOW_TIME");
    }

    /**
     * Builds the DAO from greenDAO's table metadata alone, without a session, so no session-level
     * entity features are available.
     */
    public BlosoomConfigDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a session, which AbstractDao can use for session-scoped features such as
     * the identity scope held in the config.
     */
    public BlosoomConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and is a no-op
        // on an existing table; with false, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions that bindValues and readEntity assume; inserting a
        // column in the middle shifts every later index, so a new column belongs at the end with
        // matching Property ordinal, bind index and cursor offset, plus a migration for databases
        // created earlier.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOSOOM_CONFIG\" (" + //
                "\"COL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: colId
                "\"AID\" INTEGER NOT NULL ," + // 1: aid
                "\"EID\" TEXT," + // 2: eid
                "\"TID\" TEXT," + // 3: tid
                "\"ADS_FROM\" TEXT," + // 4: adsFrom
                "\"EX\" TEXT," + // 5: ex
                "\"CLICK_MONITOR_URLS_STR\" TEXT," + // 6: clickMonitorUrlsStr
                "\"VIEW_MONITOR_URLS_STR\" TEXT," + // 7: viewMonitorUrlsStr
                "\"ALS_MONITOR_URL_STR\" TEXT," + // 8: alsMonitorUrlStr
                "\"DSP_NAME\" TEXT," + // 9: dspName
                "\"AD_MESSAGE\" TEXT," + // 10: adMessage
                "\"TEMPLATE\" INTEGER NOT NULL ," + // 11: template
                "\"EXTERNAL_APP\" INTEGER NOT NULL ," + // 12: externalApp
                "\"SHOW_SHARE\" INTEGER NOT NULL ," + // 13: showShare
                "\"PLAY_SOUND\" INTEGER NOT NULL ," + // 14: playSound
                "\"REPORT_EVENT\" INTEGER NOT NULL ," + // 15: reportEvent
                "\"AD_DURATION\" INTEGER NOT NULL ," + // 16: adDuration
                "\"IMAGE_URL\" TEXT," + // 17: imageUrl
                "\"LOCAL_IMAGE_FILE_PATH\" TEXT," + // 18: localImageFilePath
                "\"DEEPLINK_URL\" TEXT," + // 19: deeplinkUrl
                "\"HYBRID_CONTENT_STRING\" TEXT," + // 20: hybridContentString
                "\"TYPE\" INTEGER NOT NULL ," + // 21: type
                "\"CLICK_URL\" TEXT," + // 22: clickUrl
                "\"AD_CHANNEL_ID\" TEXT," + // 23: adChannelId
                "\"AD_CHANNEL_NAME\" TEXT," + // 24: adChannelName
                "\"AD_CHANNEL_TYPE\" TEXT," + // 25: adChannelType
                "\"AD_CHANNEL_IMAGE\" TEXT," + // 26: adChannelImage
                "\"DOC_ID\" TEXT," + // 27: docId
                "\"MINI_PROGRAM_ID\" TEXT," + // 28: miniProgramId
                "\"MINI_PROGRAM_PATH\" TEXT," + // 29: miniProgramPath
                "\"SPECIAL_FREQ_CTRL\" INTEGER NOT NULL ," + // 30: specialFreqCtrl
                "\"REMAINING_VIEW_NUM\" INTEGER NOT NULL ," + // 31: remainingViewNum
                "\"ACTION\" TEXT," + // 32: action
                "\"ACTION_PARAMS\" TEXT," + // 33: actionParams
                "\"DISPLAY_POSITION\" INTEGER NOT NULL ," + // 34: displayPosition
                "\"ENABLE_ROTATE\" INTEGER NOT NULL ," + // 35: enableRotate
                "\"FROM_ID\" TEXT," + // 36: fromId
                "\"BLOSSOM_IMGS\" TEXT," + // 37: blossomImgs
                "\"ENABLE_SCALE\" INTEGER NOT NULL ," + // 38: enableScale
                "\"START_TIME\" INTEGER NOT NULL ," + // 39: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 40: endTime
                "\"LAST_SHOW_TIME\" INTEGER NOT NULL);"); // 41: lastShowTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error; with
        // true, the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOSOOM_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlosoomConfig entity) {
        // greenDAO reuses compiled statements across entities, and null fields below are skipped
        // rather than bound, so clearing first is what makes a skipped parameter NULL instead of
        // the value left by the previous entity.
        stmt.clearBindings();

        // A null colId leaves parameter 1 unbound, so SQLite receives NULL for the INTEGER PRIMARY
        // KEY AUTOINCREMENT column and generates a new id; a non-null colId is written as given,
        // which inserts or replaces that exact row depending on the statement used.
        Long colId = entity.getColId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        // Bind indexes are one-based, so AID with Property ordinal 1 goes to parameter 2; every
        // index below follows the same ordinal-plus-one rule, for example ADS_FROM ordinal 4 to
        // parameter 5.
        stmt.bindLong(2, entity.getAid());

        // Each nullable String follows this pattern: a null field is skipped, and because of
        // clearBindings it reaches the table as SQL NULL, which readEntity turns back into null.
        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(3, eid);
        }

        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(4, tid);
        }

        String adsFrom = entity.getAdsFrom();
        if (adsFrom != null) {
            stmt.bindString(5, adsFrom);
        }

        String ex = entity.getEx();
        if (ex != null) {
            stmt.bindString(6, ex);
        }

        String clickMonitorUrlsStr = entity.getClickMonitorUrlsStr();
        if (clickMonitorUrlsStr != null) {
            stmt.bindString(7, clickMonitorUrlsStr);
        }

        String viewMonitorUrlsStr = entity.getViewMonitorUrlsStr();
        if (viewMonitorUrlsStr != null) {
            stmt.bindString(8, viewMonitorUrlsStr);
        }

        String alsMonitorUrlStr = entity.getAlsMonitorUrlStr();
        if (alsMonitorUrlStr != null) {
            stmt.bindString(9, alsMonitorUrlStr);
        }

        String dspName = entity.getDspName();
        if (dspName != null) {
            stmt.bindString(10, dspName);
        }

        String adMessage = entity.getAdMessage();
        if (adMessage != null) {
            stmt.bindString(11, adMessage);
        }
        // Primitive int fields are widened to long for bindLong and always bound, so an unset
        // field stores 0 in its NOT NULL column.
        stmt.bindLong(12, entity.getTemplate());
        stmt.bindLong(13, entity.getExternalApp());
        stmt.bindLong(14, entity.getShowShare());
        stmt.bindLong(15, entity.getPlaySound());
        stmt.bindLong(16, entity.getReportEvent());
        stmt.bindLong(17, entity.getAdDuration());

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(18, imageUrl);
        }

        String localImageFilePath = entity.getLocalImageFilePath();
        if (localImageFilePath != null) {
            stmt.bindString(19, localImageFilePath);
        }

        String deeplinkUrl = entity.getDeeplinkUrl();
        if (deeplinkUrl != null) {
            stmt.bindString(20, deeplinkUrl);
        }

        String hybridContentString = entity.getHybridContentString();
        if (hybridContentString != null) {
            stmt.bindString(21, hybridContentString);
        }
        // TYPE sits between the string columns HYBRID_CONTENT_STRING and CLICK_URL, so its index
        // 22 comes from its place in the column order, not from grouping by type.
        stmt.bindLong(22, entity.getType());

        String clickUrl = entity.getClickUrl();
        if (clickUrl != null) {
            stmt.bindString(23, clickUrl);
        }

        String adChannelId = entity.getAdChannelId();
        if (adChannelId != null) {
            stmt.bindString(24, adChannelId);
        }

        String adChannelName = entity.getAdChannelName();
        if (adChannelName != null) {
            stmt.bindString(25, adChannelName);
        }

        String adChannelType = entity.getAdChannelType();
        if (adChannelType != null) {
            stmt.bindString(26, adChannelType);
        }

        String adChannelImage = entity.getAdChannelImage();
        if (adChannelImage != null) {
            stmt.bindString(27, adChannelImage);
        }

        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(28, docId);
        }

        String miniProgramId = entity.getMiniProgramId();
        if (miniProgramId != null) {
            stmt.bindString(29, miniProgramId);
        }

        String miniProgramPath = entity.getMiniProgramPath();
        if (miniProgramPath != null) {
            stmt.bindString(30, miniProgramPath);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity reverses
        // this with a non-zero test.
        stmt.bindLong(31, entity.getSpecialFreqCtrl() ? 1L: 0L);
        stmt.bindLong(32, entity.getRemainingViewNum());

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(33, action);
        }

        String actionParams = entity.getActionParams();
        if (actionParams != null) {
            stmt.bindString(34, actionParams);
        }
        stmt.bindLong(35, entity.getDisplayPosition());
        stmt.bindLong(36, entity.getEnableRotate());

        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(37, fromId);
        }

        String blossomImgs = entity.getBlossomImgs();
        if (blossomImgs != null) {
            stmt.bindString(38, blossomImgs);
        }
        stmt.bindLong(39, entity.getEnableScale());
        // The three time fields are bound as full longs into parameters 40 to 42, matching
        // ordinals 39 to 41 of the last columns in createTable.
        stmt.bindLong(40, entity.getStartTime());
        stmt.bindLong(41, entity.getEndTime());
        stmt.bindLong(42, entity.getLastShowTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlosoomConfig entity) {
        // Same binding as the DatabaseStatement overload but for Android's SQLiteStatement;
        // AbstractDao may call either one, so any column change must be made identically in both
        // or the two paths will write different rows.
        stmt.clearBindings();

        Long colId = entity.getColId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        stmt.bindLong(2, entity.getAid());

        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(3, eid);
        }

        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(4, tid);
        }

        String adsFrom = entity.getAdsFrom();
        if (adsFrom != null) {
            stmt.bindString(5, adsFrom);
        }

        String ex = entity.getEx();
        if (ex != null) {
            stmt.bindString(6, ex);
        }

        String clickMonitorUrlsStr = entity.getClickMonitorUrlsStr();
        if (clickMonitorUrlsStr != null) {
            stmt.bindString(7, clickMonitorUrlsStr);
        }

        String viewMonitorUrlsStr = entity.getViewMonitorUrlsStr();
        if (viewMonitorUrlsStr != null) {
            stmt.bindString(8, viewMonitorUrlsStr);
        }

        String alsMonitorUrlStr = entity.getAlsMonitorUrlStr();
        if (alsMonitorUrlStr != null) {
            stmt.bindString(9, alsMonitorUrlStr);
        }

        String dspName = entity.getDspName();
        if (dspName != null) {
            stmt.bindString(10, dspName);
        }

        String adMessage = entity.getAdMessage();
        if (adMessage != null) {
            stmt.bindString(11, adMessage);
        }
        stmt.bindLong(12, entity.getTemplate());
        stmt.bindLong(13, entity.getExternalApp());
        stmt.bindLong(14, entity.getShowShare());
        stmt.bindLong(15, entity.getPlaySound());
        stmt.bindLong(16, entity.getReportEvent());
        stmt.bindLong(17, entity.getAdDuration());

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(18, imageUrl);
        }

        String localImageFilePath = entity.getLocalImageFilePath();
        if (localImageFilePath != null) {
            stmt.bindString(19, localImageFilePath);
        }

        String deeplinkUrl = entity.getDeeplinkUrl();
        if (deeplinkUrl != null) {
            stmt.bindString(20, deeplinkUrl);
        }

        String hybridContentString = entity.getHybridContentString();
        if (hybridContentString != null) {
            stmt.bindString(21, hybridContentString);
        }
        stmt.bindLong(22, entity.getType());

        String clickUrl = entity.getClickUrl();
        if (clickUrl != null) {
            stmt.bindString(23, clickUrl);
        }

        String adChannelId = entity.getAdChannelId();
        if (adChannelId != null) {
            stmt.bindString(24, adChannelId);
        }

        String adChannelName = entity.getAdChannelName();
        if (adChannelName != null) {
            stmt.bindString(25, adChannelName);
        }

        String adChannelType = entity.getAdChannelType();
        if (adChannelType != null) {
            stmt.bindString(26, adChannelType);
        }

        String adChannelImage = entity.getAdChannelImage();
        if (adChannelImage != null) {
            stmt.bindString(27, adChannelImage);
        }

        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(28, docId);
        }

        String miniProgramId = entity.getMiniProgramId();
        if (miniProgramId != null) {
            stmt.bindString(29, miniProgramId);
        }

        String miniProgramPath = entity.getMiniProgramPath();
        if (miniProgramPath != null) {
            stmt.bindString(30, miniProgramPath);
        }
        stmt.bindLong(31, entity.getSpecialFreqCtrl() ? 1L: 0L);
        stmt.bindLong(32, entity.getRemainingViewNum());

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(33, action);
        }

        String actionParams = entity.getActionParams();
        if (actionParams != null) {
            stmt.bindString(34, actionParams);
        }
        stmt.bindLong(35, entity.getDisplayPosition());
        stmt.bindLong(36, entity.getEnableRotate());

        String fromId = entity.getFromId();
        if (fromId != null) {
            stmt.bindString(37, fromId);
        }

        String blossomImgs = entity.getBlossomImgs();
        if (blossomImgs != null) {
            stmt.bindString(38, blossomImgs);
        }
        stmt.bindLong(39, entity.getEnableScale());
        stmt.bindLong(40, entity.getStartTime());
        stmt.bindLong(41, entity.getEndTime());
        stmt.bindLong(42, entity.getLastShowTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the caller's offset; a NULL COL_ID yields null instead of
        // the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BlosoomConfig readEntity(Cursor cursor, int offset) {
        // Reads columns in Property ordinal order starting at offset, which lets greenDAO read
        // this entity out of a wider row, such as a join where its columns begin after another
        // table's; the argument order must match the BlosoomConfig constructor exactly, since
        // arguments of the same type can be swapped without any compile error.
        BlosoomConfig entity = new BlosoomConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // colId
            cursor.getLong(offset + 1), // aid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adsFrom
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // clickMonitorUrlsStr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // viewMonitorUrlsStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // alsMonitorUrlStr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dspName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // adMessage
            cursor.getInt(offset + 11), // template
            cursor.getInt(offset + 12), // externalApp
            cursor.getInt(offset + 13), // showShare
            cursor.getInt(offset + 14), // playSound
            cursor.getInt(offset + 15), // reportEvent
            cursor.getInt(offset + 16), // adDuration
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // imageUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // localImageFilePath
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // deeplinkUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // hybridContentString
            cursor.getInt(offset + 21), // type
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // clickUrl
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // adChannelId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // adChannelName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // adChannelType
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // adChannelImage
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // docId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // miniProgramId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // miniProgramPath
            cursor.getShort(offset + 30) != 0, // specialFreqCtrl
            cursor.getInt(offset + 31), // remainingViewNum
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // action
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // actionParams
            cursor.getInt(offset + 34), // displayPosition
            cursor.getInt(offset + 35), // enableRotate
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // fromId
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // blossomImgs
            cursor.getInt(offset + 38), // enableScale
            cursor.getLong(offset + 39), // startTime
            cursor.getLong(offset + 40), // endTime
            cursor.getLong(offset + 41) // lastShowTime
        );
        // Returns a newly built entity; readEntity with an existing entity argument fills an
        // object in place instead of creating one.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BlosoomConfig entity, int offset) {
        // Fills an existing entity from the same column positions as the constructor-based
        // readEntity, for example when refreshing an object already held by the caller; each field
        // is overwritten, including NULL columns, which reset String fields to null.
        entity.setColId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAid(cursor.getLong(offset + 1));
        entity.setEid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdsFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEx(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClickMonitorUrlsStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setViewMonitorUrlsStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAlsMonitorUrlStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDspName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAdMessage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTemplate(cursor.getInt(offset + 11));
        entity.setExternalApp(cursor.getInt(offset + 12));
        entity.setShowShare(cursor.getInt(offset + 13));
        entity.setPlaySound(cursor.getInt(offset + 14));
        entity.setReportEvent(cursor.getInt(offset + 15));
        entity.setAdDuration(cursor.getInt(offset + 16));
        entity.setImageUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLocalImageFilePath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDeeplinkUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHybridContentString(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setType(cursor.getInt(offset + 21));
        entity.setClickUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAdChannelId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAdChannelName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAdChannelType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAdChannelImage(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDocId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMiniProgramId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setMiniProgramPath(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Reads the 0 or 1 stored by bindValues and maps any non-zero value to true, for example 1
        // becomes true and 0 becomes false.
        entity.setSpecialFreqCtrl(cursor.getShort(offset + 30) != 0);
        entity.setRemainingViewNum(cursor.getInt(offset + 31));
        entity.setAction(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setActionParams(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setDisplayPosition(cursor.getInt(offset + 34));
        entity.setEnableRotate(cursor.getInt(offset + 35));
        entity.setFromId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBlossomImgs(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setEnableScale(cursor.getInt(offset + 38));
        // Time columns are read with getLong, matching the long binds in bindValues, so values
        // beyond the int range come back intact.
        entity.setStartTime(cursor.getLong(offset + 39));
        entity.setEndTime(cursor.getLong(offset + 40));
        entity.setLastShowTime(cursor.getLong(offset + 41));
    }

    @Override
    protected final Long updateKeyAfterInsert(BlosoomConfig entity, long rowId) {
        // Called after an insert with the row id SQLite produced; because COL_ID is an INTEGER
        // PRIMARY KEY it is that row id, so storing it in colId lets later updates and deletes
        // address the same row.
        entity.setColId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BlosoomConfig entity) {
        // A null entity yields a null key rather than an exception, while a non-null entity
        // returns colId, which is itself null before the first insert.
        if(entity != null) {
            return entity.getColId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BlosoomConfig entity) {
        // A null colId means the entity has no row id yet, which is the case for a new object
        // until updateKeyAfterInsert sets it.
        return entity.getColId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits AbstractDao's update operations for this entity, which locate
        // rows by the COL_ID key that getKey returns.
        return true;
    }

}
