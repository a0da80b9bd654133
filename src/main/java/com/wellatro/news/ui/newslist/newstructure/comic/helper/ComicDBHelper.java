/*
 * Keeps one shared greenDAO session over the comic.db database and hands out the favorite and
 * reading-history DAOs wrapped in DaoHolder. All state is static. The first DAO request opens the
 * database, and closeDb drops the master and the session so that the next request opens it again.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.helper;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicFavoriteDao;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.DaoMaster;
import com.wellatro.news.ui.newslist.newstructure.comic.bean.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import unnamed.AppContext;
import unnamed.DaoHolder;
import unnamed.Logger2;

public class ComicDBHelper {

    private static DaoMaster.DevOpenHelper dbHelper;
    private static DaoMaster daoMaster;
    private static DaoSession writableSession;

    private static final String DB_NAME = "comic.db";

    /**
     * close db
     */
    public static void closeDb() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        // dbHelper stays set after closing, and init replaces it on the next open.
        daoMaster = null;
        writableSession = null;
    }

    /**
     * return the writable session, opening the database on first use.
     */
    private static DaoSession getDaoSession() {
        // A failed earlier open leaves the session null, so each call retries init.
        if (writableSession == null) {
            init();
        }
        return writableSession;
    }

    public static DaoHolder getFavoriteDao(){
        DaoSession currentSession = ComicDBHelper.getDaoSession();

        DaoHolder daoHolder = null;

        // Null here means the database could not be opened, so callers must handle a null holder.
        if (currentSession == null) {
            return null;
        }
        ComicFavoriteDao dao = currentSession.getComicFavoriteDao();
        if (dao != null) {
            daoHolder = new DaoHolder(dao, "ComicFavoriteDao");
        }

        return daoHolder;
    }

    public static DaoHolder getReadingHistoryDao(){
        DaoSession currentSession = ComicDBHelper.getDaoSession();

        DaoHolder daoHolder = null;

        if (currentSession == null) {
            return null;
        }
        ComicReadingHistoryDao dao = currentSession.getComicReadingHistoryDao();
        if (dao != null) {
            daoHolder = new DaoHolder(dao, "ComicReadingHistoryDao");
        }

        return daoHolder;
    }

    private static void init() {
        try {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so stored favorites and history are lost on such an upgrade.
            dbHelper = new DaoMaster.DevOpenHelper(AppContext.getContext(), DB_NAME, null);
            daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
            writableSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

}
