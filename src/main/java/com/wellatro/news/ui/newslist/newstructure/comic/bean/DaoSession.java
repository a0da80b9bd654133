/*
 * Builds the two comic DAOs from the configs that DaoMaster registered. It then maps each DAO to
 * its entity class, so the session's generic insert, load and delete calls reach the right table.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding one DAO per comic table, each with its own identity scope built from a copy of
 * the shared config.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig comicFavoriteDaoConfig;
    private final DaoConfig comicReadingHistoryDaoConfig;

    private final ComicFavoriteDao comicFavoriteDao;
    private final ComicReadingHistoryDao comicReadingHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so the identity scope set next belongs to this session alone, since the map is
        // shared by all sessions of one DaoMaster. A missing entry throws NullPointerException
        // here.
        comicFavoriteDaoConfig = daoConfigMap.get(ComicFavoriteDao.class).clone();
        comicFavoriteDaoConfig.initIdentityScope(type);

        comicReadingHistoryDaoConfig = daoConfigMap.get(ComicReadingHistoryDao.class).clone();
        comicReadingHistoryDaoConfig.initIdentityScope(type);

        // AbstractDao takes the config's identity scope when it is built, which is why
        // initIdentityScope runs first.
        comicFavoriteDao = new ComicFavoriteDao(comicFavoriteDaoConfig, this);
        comicReadingHistoryDao = new ComicReadingHistoryDao(comicReadingHistoryDaoConfig, this);

        registerDao(ComicFavorite.class, comicFavoriteDao);
        registerDao(ComicReadingHistory.class, comicReadingHistoryDao);
    }

    public ComicReadingHistoryDao getComicReadingHistoryDao() {
        return comicReadingHistoryDao;
    }

    public ComicFavoriteDao getComicFavoriteDao() {
        return comicFavoriteDao;
    }

}
