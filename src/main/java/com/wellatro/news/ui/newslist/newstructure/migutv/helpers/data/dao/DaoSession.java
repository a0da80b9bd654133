/*
 * Builds one greenDAO session that owns a DAO for movie history rows and one for channel history
 * rows. The constructor copies each DAO's DaoConfig from the shared map and gives the copy an
 * identity scope of the requested type. It then builds each DAO on its copy and registers it under
 * its entity class. clear() empties both scopes.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig miguMovieHistoryDaoConfig;
    private final DaoConfig miguChannelHistoryDaoConfig;

    private final MiguMovieHistoryDao miguMovieHistoryDao;
    private final MiguChannelHistoryDao miguChannelHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map; a map without this DAO's entry makes get return null and this line throw
        // NullPointerException.
        miguMovieHistoryDaoConfig = daoConfigMap.get(MiguMovieHistoryDao.class).clone();
        miguMovieHistoryDaoConfig.initIdentityScope(type);

        miguChannelHistoryDaoConfig = daoConfigMap.get(MiguChannelHistoryDao.class).clone();
        miguChannelHistoryDaoConfig.initIdentityScope(type);

        // The configs must be cloned and scoped before this point, because each DAO keeps the
        // config it is given.
        miguMovieHistoryDao = new MiguMovieHistoryDao(miguMovieHistoryDaoConfig, this);
        miguChannelHistoryDao = new MiguChannelHistoryDao(miguChannelHistoryDaoConfig, this);

        // Registration ties each entity class to its DAO so the inherited session methods can
        // route an object by its class.
        registerDao(MiguMovieHistory.class, miguMovieHistoryDao);
        registerDao(MiguChannelHistory.class, miguChannelHistoryDao);
    }

    /**
     * Only cached entity instances are dropped; database rows are untouched, and later loads build
     * fresh objects.
     */
    public void clear() {
        miguMovieHistoryDaoConfig.clearIdentityScope();
        miguChannelHistoryDaoConfig.clearIdentityScope();
    }

    public MiguChannelHistoryDao getMiguChannelHistoryDao() {
        return miguChannelHistoryDao;
    }

    public MiguMovieHistoryDao getMiguMovieHistoryDao() {
        return miguMovieHistoryDao;
    }

}
