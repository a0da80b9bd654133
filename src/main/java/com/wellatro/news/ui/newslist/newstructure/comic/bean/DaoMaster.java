/*
 * Gives greenDAO access to the comic database's two tables, favorites and reading history. Each
 * constructor registers both DAO classes, filling the config map that every new DaoSession copies.
 * The open helpers create both tables on first open, and DevOpenHelper drops and recreates them
 * when the stored schema version is older than SCHEMA_VERSION.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the comic database: favorites and reading history.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The DaoMaster and the open helpers both pass this version on. Raising it sends an existing
     * database through onUpgrade, which in DevOpenHelper loses all stored favorites and history.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ComicFavoriteDao.createTable(db, ifNotExists);
        ComicReadingHistoryDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ComicFavoriteDao.dropTable(db, ifExists);
        ComicReadingHistoryDao.dropTable(db, ifExists);
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database so both constructors share one path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that newSession hands to DaoSession. A DAO not
        // registered here has no entry in daoConfigMap, and DaoSession's lookup for it would
        // return null.
        registerDaoClass(ComicFavoriteDao.class);
        registerDaoClass(ComicReadingHistoryDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so two sessions can hold different
        // objects for the same row.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False because onCreate runs only on a database that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // With ifExists true, a partly created older database still upgrades, but every stored
            // row is dropped before onCreate rebuilds the empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
