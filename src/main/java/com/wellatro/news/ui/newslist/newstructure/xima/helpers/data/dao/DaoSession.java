/*
 * Holds one DAO per entity type for a single session, all sharing one database. Each DAO gets its
 * own copy of the master's configuration, so the identity scope, the cache of loaded entities,
 * belongs to this session only.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumDaoConfig;
    private final DaoConfig trackDaoConfig;
    private final DaoConfig playHistoryDaoConfig;

    private final AlbumDao albumDao;
    private final TrackDao trackDao;
    private final PlayHistoryDao playHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The class must have been registered by DaoMaster; otherwise get returns null and clone
        // throws a NullPointerException.
        albumDaoConfig = daoConfigMap.get(AlbumDao.class).clone();
        albumDaoConfig.initIdentityScope(type);

        trackDaoConfig = daoConfigMap.get(TrackDao.class).clone();
        trackDaoConfig.initIdentityScope(type);

        playHistoryDaoConfig = daoConfigMap.get(PlayHistoryDao.class).clone();
        playHistoryDaoConfig.initIdentityScope(type);

        albumDao = new AlbumDao(albumDaoConfig, this);
        trackDao = new TrackDao(trackDaoConfig, this);
        playHistoryDao = new PlayHistoryDao(playHistoryDaoConfig, this);

        // Registering by entity class lets the base session route generic calls such as
        // insert(entity) to the matching DAO.
        registerDao(Album.class, albumDao);
        registerDao(Track.class, trackDao);
        registerDao(PlayHistory.class, playHistoryDao);
    }
    
    /**
     * Empties the three identity scopes, so later loads build fresh objects instead of returning
     * cached ones.
     */
    public void clear() {
        albumDaoConfig.clearIdentityScope();
        trackDaoConfig.clearIdentityScope();
        playHistoryDaoConfig.clearIdentityScope();
    }

    public AlbumDao getAlbumDao() {
        return albumDao;
    }

    public PlayHistoryDao getPlayHistoryDao() {
        return playHistoryDao;
    }

    public TrackDao getTrackDao() {
        return trackDao;
    }

}
