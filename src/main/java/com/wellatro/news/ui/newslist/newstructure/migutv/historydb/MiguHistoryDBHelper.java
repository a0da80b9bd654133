/*
 * Lazily opens a single greenDAO database, migu_play_history.db, and hands out its channel-history
 * and movie-history DAOs wrapped in DaoHolder objects. The helper, master and session live in
 * static fields shared by every caller. The first DAO request opens them through init, and closeDb
 * clears them so that the next request opens them again.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.historydb;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.DaoMaster;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.DaoSession;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistoryDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import unnamed.DaoHolder;

public class MiguHistoryDBHelper {
    private static final String DB_NAME = "migu_play_history.db";
    private static DaoMaster.DevOpenHelper dbHelper;
    private static DaoMaster daoMaster;
    private static DaoSession writableSession;

    /**
     * Nulls the master and session so that getDaoSession sees no session and runs init again on
     * the next DAO request, which creates a fresh helper as well.
     */
    public static void closeDb() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        daoMaster = null;
        writableSession = null;
    }

    private static DaoSession getDaoSession() {
        if (writableSession == null) {
            init();
        }
        return writableSession;
    }

    public static DaoHolder getMiguChannelHistoryDao() {
        if (getDaoSession() != null) {
            MiguChannelHistoryDao dao = getDaoSession().getMiguChannelHistoryDao();
            if (dao != null) {
                return new DaoHolder(dao, "MiguChannelHistoryDao");
            }
        }
        return null;
    }

    public static DaoHolder getMiguMovieHistoryDao() {
        if (getDaoSession() != null) {
            MiguMovieHistoryDao dao = getDaoSession().getMiguMovieHistoryDao();
            if (dao != null) {
                return new DaoHolder(dao, "MiguMovieHistoryDao");
            }
        }
        return null;
    }

    /**
     * If opening fails, the exception is only printed and writableSession stays null, so both DAO
     * getters return null. The Session identity scope makes the session cache the entities it
     * loads by key.
     */
    private static void init() {
        try {
            dbHelper = new DaoMaster.DevOpenHelper(HipuApplication.getInstance().getAppContext(), DB_NAME, null);
            daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
            writableSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
