/*
 * Opens the play-history SQLite database on first use and hands out its three DAOs, each wrapped
 * in a DaoHolder with a name label. All state is static and shared by every caller: one open
 * helper, one DaoMaster and one session. Each getter goes through getDaoSession, which calls init
 * only while the session is null. closeDb resets that state, so the next getter opens the database
 * again. If opening fails, the getters return null instead of throwing.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.AlbumDao;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.DaoMaster;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.DaoSession;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.PlayHistoryDao;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao.TrackDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import unnamed.DaoHolder;

public class PlayHistoryDBHelper {

    /**
     * Name of the database file given to the open helper; changing it makes the app open a
     * different, empty database.
     */
    private final static String DB_NAME = "xima_play_history.db";

    /**
     * Null until init succeeds and again after closeDb; getDaoSession treats null as the signal to
     * open the database.
     */
    private static DaoSession writableSession;
    private static DaoMaster daoMaster;
    private static DaoMaster.DevOpenHelper dbHelper;

    public static void closeDb() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        daoMaster = null;
        writableSession = null;
    }

    public static DaoHolder getAlbumDao() {
        DaoSession session = getDaoSession();
        if (session != null) {
            AlbumDao albumDao = session.getAlbumDao();
            if (albumDao != null) {
                return new DaoHolder(albumDao, "AlbumDao");
            }
        }
        return null;
    }

    private static DaoSession getDaoSession() {
        if (writableSession == null) {
            init();
        }
        return writableSession;
    }

    public static DaoHolder getPlayHistoryDao() {
        DaoSession session = getDaoSession();
        if (session != null) {
            PlayHistoryDao dao = session.getPlayHistoryDao();
            if (dao != null) {
                return new DaoHolder(dao, "PlayHistoryDao");
            }
        }
        return null;
    }

    public static DaoHolder getTrackDao() {
        DaoSession session = getDaoSession();
        if (session != null) {
            TrackDao trackDao = session.getTrackDao();
            if (trackDao != null) {
                return new DaoHolder(trackDao, "TrackDao");
            }
        }
        return null;
    }

    /**
     * Builds helper, writable database, master and session in that order. If any step throws, the
     * exception is printed and writableSession stays null, so callers get null and the next call
     * tries init again.
     */
    private static void init() {
        try {
            dbHelper = new DaoMaster.DevOpenHelper(HipuApplication.getInstance().getApplicationContext(), DB_NAME, null);
            daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
            writableSession = daoMaster.newSession(IdentityScopeType.Session);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
