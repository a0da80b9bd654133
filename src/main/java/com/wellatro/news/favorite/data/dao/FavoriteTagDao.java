/*
 * Stores FavoriteTag links, each a user id, a favorite id and a tag id, in the FAVORITE_TAG table,
 * where all three columns are NOT NULL. The table has no primary key, so the key type is Void:
 * readKey, getKey and updateKeyAfterInsert all return null, and hasKey returns false. bindValues
 * fills positions 1 to 3 and readEntity reads cursor offsets 0 to 2, in the same order as
 * Properties.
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

public class FavoriteTagDao extends AbstractDao<FavoriteTag, Void> {

    public static final String TABLENAME = "FAVORITE_TAG";

    
    public static class Properties {
        /**
         * None of the three properties is flagged as a primary key.
         */
        public final static Property UserId = new Property(0, long.class, "userId", false, "USER_ID");
        public final static Property FavoriteId = new Property(1, String.class, "favoriteId", false, "FAVORITE_ID");
        public final static Property TagId = new Property(2, String.class, "tagId", false, "TAG_ID");
    }


    public FavoriteTagDao(DaoConfig config, DaoSession3 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY or UNIQUE constraint, so inserting the same triple twice stores
        // two identical rows.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_TAG\" (" +
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"FAVORITE_ID\" TEXT NOT NULL ," + // 1: favoriteId
                "\"TAG_ID\" TEXT NOT NULL );"); // 2: tagId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_TAG\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, FavoriteTag entity) {
        // All three values are bound with no null check, so favoriteId and tagId must be set
        // before saving.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindString(2, entity.getFavoriteId());
        stmt.bindString(3, entity.getTagId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, FavoriteTag entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindString(2, entity.getFavoriteId());
        stmt.bindString(3, entity.getTagId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null because the table has no key column to read.
        return null;
    }    

    @Override
    public FavoriteTag readEntity(Cursor cursor, int offset) {
        FavoriteTag entity = new FavoriteTag( //
            cursor.getLong(offset + 0), // userId
            cursor.getString(offset + 1), // favoriteId
            cursor.getString(offset + 2) // tagId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavoriteTag entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setFavoriteId(cursor.getString(offset + 1));
        entity.setTagId(cursor.getString(offset + 2));
     }
    
    /**
     * The rowId is discarded, so an inserted entity never receives a key.
     */
    @Override
    public final Void updateKeyAfterInsert(FavoriteTag entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(FavoriteTag entity) {
        // Returns null for every entity, whatever its fields hold.
        return null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(FavoriteTag entity) {
        // Returns false for every entity, which matches the Void key type.
        return false;
    }

}
