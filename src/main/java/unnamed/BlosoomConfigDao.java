/*
 * Maps BlossomAd objects to rows of one SQLite table for greenDAO: createTable builds the table,
 * bindValues writes an ad's fields into an insert or update statement, and readEntity rebuilds an
 * ad from a cursor row. The row id is the ad's cardId, picked by SQLite on insert and copied back
 * by updateKeyAfterInsert. Reading first parses the stored DATA JSON into a full ad and then sets
 * the stored columns over it, so those columns win where they differ from the JSON.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.json.JSONObject;

/**
 * DAO for table "BLOSSOM_AD": the blossom ads AdCacheManager keeps (BlossomAd). The columns it
 * queries by are stored on their own; the rest of an ad is its server JSON (DATA), parsed again
 * when a row is read. (com.wellatro.ad.data.BlosoomConfigDao is the table of another version's
 * BlosoomConfig.)
 */
public class BlosoomConfigDao extends AbstractDao<BlossomAd, Long> {

    public static final String TABLENAME = "BLOSSOM_AD";

    public static class Properties {
        /**
         * Each ordinal is a column's bind index minus one and its cursor offset from the row
         * start, so DATA binds at index 9 and is read at offset 8.
         */
        public final static Property Id = new Property(0, Long.class, "cardId", true, "_id");
        public final static Property Aid = new Property(1, long.class, "aid", false, "AID");
        public final static Property Template = new Property(2, int.class, "template", false, "TEMPLATE");
        public final static Property Tid = new Property(3, String.class, "tid", false, "TID");
        public final static Property Keyword = new Property(4, String.class, "keyword", false, "KEYWORD");
        public final static Property StartTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, long.class, "endTime", false, "END_TIME");
        public final static Property ShowTime = new Property(7, long.class, "showTime", false, "SHOW_TIME");
        public final static Property Data = new Property(8, String.class, "data", false, "DATA");
    }

    public BlosoomConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the create is skipped when the table already exists, so the call does
        // not fail on a database that has it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOSSOM_AD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"AID\" INTEGER NOT NULL ," +
                "\"TEMPLATE\" INTEGER NOT NULL ," +
                "\"TID\" TEXT," +
                "\"KEYWORD\" TEXT," +
                "\"START_TIME\" INTEGER NOT NULL ," +
                "\"END_TIME\" INTEGER NOT NULL ," +
                "\"SHOW_TIME\" INTEGER NOT NULL ," +
                "\"DATA\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlossomAd entity) {
        // Old bindings are cleared first, so a null id, tid, keyword or data stays NULL; a null id
        // lets AUTOINCREMENT pick the row id.
        stmt.clearBindings();
        if (entity.getCardId() != null) {
            stmt.bindLong(1, entity.getCardId());
        }
        stmt.bindLong(2, entity.getAid());
        stmt.bindLong(3, entity.getTemplate());
        if (entity.getTid() != null) {
            stmt.bindString(4, entity.getTid());
        }
        if (entity.getKeyword() != null) {
            stmt.bindString(5, entity.getKeyword());
        }
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getShowTime());
        if (entity.getData() != null) {
            stmt.bindString(9, entity.getData());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlossomAd entity) {
        // The plain SQLite statement is wrapped so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /** The ad parsed from its stored JSON, with the stored columns over it. */
    @Override
    public BlossomAd readEntity(Cursor cursor, int offset) {
        BlossomAd entity = null;
        // A null or unparsable DATA leaves an empty BlossomAd, logged when parsing threw, so a
        // damaged row still loads with its stored columns instead of failing the query.
        if (!cursor.isNull(offset + 8)) {
            try {
                entity = BlossomAd.fromJson(new JSONObject(cursor.getString(offset + 8)));
            } catch (Exception e) {
                LogUtils.logError("AdvertisementLog", "Unreadable blossom ad row: " + e);
            }
        }
        if (entity == null) {
            entity = new BlossomAd();
        }
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BlossomAd entity, int offset) {
        // Sets cardId, aid, keyword, the three times and data from the columns; for a row whose
        // DATA did not parse, these are the only fields filled.
        entity.setCardId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAid(cursor.getLong(offset + 1));
        entity.setKeyword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setEndTime(cursor.getLong(offset + 6));
        entity.setShowTime(cursor.getLong(offset + 7));
        entity.setData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(BlossomAd entity, long rowId) {
        // Gives the newly inserted ad its row id, so a later update or delete of the same object
        // finds its row.
        entity.setCardId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BlossomAd entity) {
        return entity != null ? entity.getCardId() : null;
    }

    @Override
    public boolean hasKey(BlossomAd entity) {
        // An ad with no cardId counts as not yet stored.
        return entity.getCardId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
