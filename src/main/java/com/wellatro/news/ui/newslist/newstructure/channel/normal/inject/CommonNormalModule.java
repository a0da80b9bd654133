/*
 * Dagger module for normal channels. It supplies one NormalChannelRepository, taken per channel
 * from NormalChannelRepositoryFactory, and binds that same repository as both IReferenceCounter
 * and IUpdatableCardListRepository. The nested module binds NormalChannelPresenter to
 * IChannelPresenter and to IRefreshPagePresenter<Card>.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

/**
 * 普通频道的repository通过NormalChannelRepositoryFactory按频道获取
 */
@dagger.Module
public abstract class CommonNormalModule {

    /**
     * Reference-counting calls go to the same repository object that
     * provideNormalChannelRepository returns.
     */
    @Binds
    public abstract IReferenceCounter bindReferenceCounter(NormalChannelRepository repository);

    @RefreshScope
    @Provides
    public static NormalChannelRepository provideNormalChannelRepository(ChannelData channelData, NormalChannelRepositoryFactory normalChannelRepositoryFactory,
                                                                         NormalChannelLocalDataSource localDataSource, NormalChannelRemoteDataSource remoteDataSource,
                                                                         NormalChannelOfflineDataSource offlineDataSource, GenericCardRepositoryHelper repositoryHelper) {
        // On a cache hit the data sources and helper passed here are ignored, and the repository
        // built earlier is returned.
        return normalChannelRepositoryFactory.create(channelData, localDataSource, remoteDataSource,
                offlineDataSource, repositoryHelper);
    }

    /**
     * Consumers of IUpdatableCardListRepository receive the same per-channel repository as the
     * reference counter.
     */
    @Binds
    public abstract IUpdatableCardListRepository bindUpdatableListRepository(NormalChannelRepository repository);

    /**
     * A separate nested module. Its presenter bindings take effect only in components that include
     * it.
     */
    @dagger.Module
    public static abstract class NormalChannelPresenterDeclarations {
        @Binds
        public abstract IChannelPresenter bindChannelPresenter(NormalChannelPresenter presenter);

        /**
         * Both presenter interfaces resolve to the same NormalChannelPresenter binding.
         */
        @Binds
        public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(NormalChannelPresenter normalChannelPresenter);
    }

}
