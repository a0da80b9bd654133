/*
 * Gives the fm channel a repository with the normal channel's behaviour. The only difference is
 * that the local data source is the fm one, so the fm cache checks and sourceFrom-suffixed paths
 * apply. The remote source, the offline source and the card helper stay the normal ones.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

/**
 * 功能：监听页结构化Repository
 */
@RefreshScope
public class FmChannelRepository extends NormalChannelRepository {

    @Inject
    public FmChannelRepository(FmChannelLocalDataSource localDataSource,
                               NormalChannelRemoteDataSource remoteDataSource,
                               NormalChannelOfflineDataSource offlineDataSource,
                               GenericCardRepositoryHelper genericCardRepoHelper) {
        // Passes all four sources to the parent in its own parameter order; the parent's logic
        // then runs against the fm local store.
        super(localDataSource, remoteDataSource, offlineDataSource, genericCardRepoHelper);

    }

}
