/*
 * Maps DownloadEntity objects to rows of the DOWNLOAD_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the entity's url string. createTable and dropTable manage the schema. The
 * two bindValues overloads copy an entity's ten fields into an insert or update statement. The
 * readEntity pair and readKey turn cursor columns back into entities or keys. The column order
 * fixed in Properties is shared by all of these methods: statement slot n+1 and cursor column
 * offset+n both hold property n, so adding or moving a column means changing every one of them
 * together.
 */
package com.wellatro.yddownload.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;
import unnamed.DownloadEntity;

public class DownloadEntityDao extends AbstractDao<DownloadEntity, String> {

    /**
     * Table name; it must match the quoted name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "DOWNLOAD_ENTITY";

    /**
     * Properties of entity DownloadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. Url is the only one flagged as primary key. Each ordinal is the slot used by
         * bindValues (ordinal plus one) and the column read by readEntity (ordinal plus offset).
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property AbsolutePath = new Property(3, Boolean.class, "absolutePath", false, "ABSOLUTE_PATH");
        public final static Property ProxyUrl = new Property(4, String.class, "proxyUrl", false, "PROXY_URL");
        public final static Property IsCache = new Property(5, Boolean.class, "isCache", false, "IS_CACHE");
        public final static Property Proxy = new Property(6, Boolean.class, "proxy", false, "PROXY");
        public final static Property MaxLength = new Property(7, Long.class, "maxLength", false, "MAX_LENGTH");
        public final static Property Validate = new Property(8, Long.class, "validate", false, "VALIDATE");
        public final static Property Date = new Property(9, Long.class, "date", false, "DATE");
    }

    public DownloadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "DOWNLOAD_ENTITY",
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ENTITY\" (" + //
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"PATH\" TEXT," + // 1: path
                "\"NAME\" TEXT," + // 2: name
                "\"ABSOLUTE_PATH\" INTEGER," + // 3: absolutePath
                "\"PROXY_URL\" TEXT," + // 4: proxyUrl
                "\"IS_CACHE\" INTEGER," + // 5: isCache
                "\"PROXY\" INTEGER," + // 6: proxy
                "\"MAX_LENGTH\" INTEGER," + // 7: maxLength
                "\"VALIDATE\" INTEGER," + // 8: validate
                "\"DATE\" INTEGER);"); // 9: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is missing; with true that case does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO DatabaseStatement whose ten placeholders follow the Properties order.
     * Bindings are cleared first so a reused statement keeps no value from the previous entity. A
     * null field is then simply left unbound and is written as SQL NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadEntity entity) {
        stmt.clearBindings();
 
        // url is bound without a null check because it is the NOT NULL primary key, so an entity
        // must carry a url before it is saved.
        stmt.bindString(1, entity.getUrl());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Boolean absolutePath = entity.getAbsolutePath();
        if (absolutePath != null) {
            // Booleans are stored as INTEGER 1 or 0; for example, absolutePath true binds 1L.
            // readEntity turns any nonzero value back into true.
            stmt.bindLong(4, absolutePath ? 1L: 0L);
        }
 
        String proxyUrl = entity.getProxyUrl();
        if (proxyUrl != null) {
            stmt.bindString(5, proxyUrl);
        }
 
        Boolean isCache = entity.getIsCache();
        if (isCache != null) {
            stmt.bindLong(6, isCache ? 1L: 0L);
        }
 
        Boolean proxy = entity.getProxy();
        if (proxy != null) {
            stmt.bindLong(7, proxy ? 1L: 0L);
        }
 
        Long maxLength = entity.getMaxLength();
        if (maxLength != null) {
            stmt.bindLong(8, maxLength);
        }
 
        Long validate = entity.getValidate();
        if (validate != null) {
            stmt.bindLong(9, validate);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(10, date);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement; the two must stay identical in slot numbers and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadEntity entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getUrl());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Boolean absolutePath = entity.getAbsolutePath();
        if (absolutePath != null) {
            stmt.bindLong(4, absolutePath ? 1L: 0L);
        }
 
        String proxyUrl = entity.getProxyUrl();
        if (proxyUrl != null) {
            stmt.bindString(5, proxyUrl);
        }
 
        Boolean isCache = entity.getIsCache();
        if (isCache != null) {
            stmt.bindLong(6, isCache ? 1L: 0L);
        }
 
        Boolean proxy = entity.getProxy();
        if (proxy != null) {
            stmt.bindLong(7, proxy ? 1L: 0L);
        }
 
        Long maxLength = entity.getMaxLength();
        if (maxLength != null) {
            stmt.bindLong(8, maxLength);
        }
 
        Long validate = entity.getValidate();
        if (validate != null) {
            stmt.bindLong(9, validate);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(10, date);
        }
    }

    /**
     * Reads only the url column, which is the key, from the row whose entity columns begin at
     * offset.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the ten columns starting at offset; for example, with offset 3,
        // path comes from column 4 and date from column 12. Every column except url is checked
        // with isNull, so SQL NULL becomes a null field rather than 0 or false.
        DownloadEntity entity = new DownloadEntity( //
            cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // absolutePath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // proxyUrl
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isCache
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // proxy
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // maxLength
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // validate
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadEntity entity, int offset) {
        // Overwrites every field of an existing entity, so a field whose column is NULL is reset
        // to null rather than keeping its old value. The column mapping matches the
        // constructor-based readEntity.
        entity.setUrl(cursor.getString(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAbsolutePath(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setProxyUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsCache(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setProxy(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMaxLength(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setValidate(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDate(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(DownloadEntity entity, long rowId) {
        // The key is the url itself, so the rowId from the insert is not used and the entity is
        // left unchanged.
        return entity.getUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DownloadEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Lets the DAO update existing rows in place.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(DownloadEntity entity) {
        // Every call throws, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
    
}
