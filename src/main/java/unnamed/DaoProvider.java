/*
 * Keeps one shared connection to the ad database in static fields and builds each DAO lazily on
 * that connection and the shared DaoSession. Every public getter is synchronized on the class, and
 * the private opener db() is reached only from those getters, so opening and table creation run
 * once per open. release drops the helper, the database, the session and every cached DAO
 * together, so the next getter reopens the database and builds a fresh DAO.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellatro.ad.data.AdvertisementCardDao;
import com.wellatro.ad.data.ChannelFloatingAdExposeRecordDao;
import com.wellatro.ad.data.FloatingAdExposeRecordDao;
import com.wellatro.ad.data.PTRConfigDao;
import com.wellatro.ad.data.PTRExposeRecordDao;
import com.wellatro.ad.data.SplashLocalImageDao;
import com.wellatro.ad.data.SplashScreenConfigDao;
import com.wellatro.news.HipuApplication;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the ad database on first use (creating missing tables) and hands out its DAOs;
 * release() closes it.
 */
public class DaoProvider {
    /**
     * The database file, at version 1; the tables come from the DAOs' createTable calls rather
     * than from the helper's hooks.
     */
    private static final String DB_NAME = "ad.db";
    private static final int DB_VERSION = 1;

    private static SQLiteOpenHelper helper;
    private static Database db;
    private static DaoSession session;
    private static AdvertisementCardDao advertisementCardDao;
    private static BlosoomConfigDao blosoomConfigDao;
    private static ChannelFloatingAdExposeRecordDao channelFloatingAdExposeRecordDao;
    private static FloatingAdExposeRecordDao floatingAdExposeRecordDao;
    private static PTRConfigDao ptrConfigDao;
    private static PTRExposeRecordDao ptrExposeRecordDao;
    private static SplashLocalImageDao splashLocalImageDao;
    private static SplashScreenConfigDao splashScreenConfigDao;

    private static Database db() {
        if (db == null) {
            // The helper's onCreate and onUpgrade do nothing; schema setup is the createTable
            // calls below.
            helper = new SQLiteOpenHelper(HipuApplication.getInstance().getApplicationContext(), DB_NAME, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase database) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                }
            };
            // getWritableDatabase creates or opens the file; greenDAO wraps it so that the DAOs
            // and the session share one Database.
            db = new StandardDatabase(helper.getWritableDatabase());
            session = new DaoSession(db);
            // The true flag creates each table only if it does not exist yet, so running these
            // calls on every open keeps existing rows.
            AdvertisementCardDao.createTable(db, true);
            BlosoomConfigDao.createTable(db, true);
            ChannelFloatingAdExposeRecordDao.createTable(db, true);
            FloatingAdExposeRecordDao.createTable(db, true);
            PTRConfigDao.createTable(db, true);
            PTRExposeRecordDao.createTable(db, true);
            SplashLocalImageDao.createTable(db, true);
            SplashScreenConfigDao.createTable(db, true);
        }
        return db;
    }

    public static synchronized AdvertisementCardDao getAdvertisementCardDao() {
        if (advertisementCardDao == null) {
            // db() runs before session is read as the next argument, so on the first call the
            // session already exists when the DAO is built. The same order holds in every getter
            // below.
            advertisementCardDao = new AdvertisementCardDao(new DaoConfig(db(), AdvertisementCardDao.class), session);
        }
        return advertisementCardDao;
    }

    public static synchronized BlosoomConfigDao getBlosoomConfigDao() {
        if (blosoomConfigDao == null) {
            blosoomConfigDao = new BlosoomConfigDao(new DaoConfig(db(), BlosoomConfigDao.class), session);
        }
        return blosoomConfigDao;
    }

    public static synchronized ChannelFloatingAdExposeRecordDao getChannelFloatingAdExposeRecordDao() {
        if (channelFloatingAdExposeRecordDao == null) {
            channelFloatingAdExposeRecordDao = new ChannelFloatingAdExposeRecordDao(
                    new DaoConfig(db(), ChannelFloatingAdExposeRecordDao.class), session);
        }
        return channelFloatingAdExposeRecordDao;
    }

    public static synchronized FloatingAdExposeRecordDao getFloatingAdExposeRecordDao() {
        if (floatingAdExposeRecordDao == null) {
            floatingAdExposeRecordDao = new FloatingAdExposeRecordDao(new DaoConfig(db(), FloatingAdExposeRecordDao.class), session);
        }
        return floatingAdExposeRecordDao;
    }

    public static synchronized PTRConfigDao getPTRConfigDao() {
        if (ptrConfigDao == null) {
            ptrConfigDao = new PTRConfigDao(new DaoConfig(db(), PTRConfigDao.class), session);
        }
        return ptrConfigDao;
    }

    public static synchronized PTRExposeRecordDao getPTRExposeRecordDao() {
        if (ptrExposeRecordDao == null) {
            ptrExposeRecordDao = new PTRExposeRecordDao(new DaoConfig(db(), PTRExposeRecordDao.class), session);
        }
        return ptrExposeRecordDao;
    }

    public static synchronized SplashLocalImageDao getSplashLocalImageDao() {
        if (splashLocalImageDao == null) {
            splashLocalImageDao = new SplashLocalImageDao(new DaoConfig(db(), SplashLocalImageDao.class), session);
        }
        return splashLocalImageDao;
    }

    public static synchronized SplashScreenConfigDao getSplashScreenConfigDao() {
        if (splashScreenConfigDao == null) {
            splashScreenConfigDao = new SplashScreenConfigDao(new DaoConfig(db(), SplashScreenConfigDao.class), session);
        }
        return splashScreenConfigDao;
    }

    /** Closes the database; the next DAO request opens it again. */
    public static synchronized void release() {
        if (helper != null) {
            helper.close();
        }
        // Clearing each cached DAO as well matters: otherwise a getter would return a DAO bound to
        // the closed database.
        helper = null;
        db = null;
        session = null;
        advertisementCardDao = null;
        blosoomConfigDao = null;
        channelFloatingAdExposeRecordDao = null;
        floatingAdExposeRecordDao = null;
        ptrConfigDao = null;
        ptrExposeRecordDao = null;
        splashLocalImageDao = null;
        splashScreenConfigDao = null;
    }
}
