/*
 * Dagger wiring for the daily-theme channel. One NormalChannelRepository per RefreshScope, built
 * with a DailyThemeRemoteDataSource as its remote source, answers requests for both
 * IUpdatableCardListRepository and IReferenceCounter. The nested module binds DailyThemePresenter
 * as the refresh-page presenter for Card and as the channel presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyThemeRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemePresenter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class DailyThemeModule {

    /**
     * The repository provision is scoped, so this binding and the reference-counter binding below
     * hand out the same object within one scope.
     */
    @Binds
    public abstract IUpdatableCardListRepository bindUpdatableListRepository(NormalChannelRepository normalChannelRepository);

    @Binds
    public abstract IReferenceCounter bindReferenceCounter(NormalChannelRepository normalChannelRepository);

    /**
     * Passes the collaborators to the repository in the order local, remote, offline, helper. The
     * scope annotation makes Dagger keep one repository per RefreshScope component.
     */
    @Provides
    @RefreshScope
    public static NormalChannelRepository provideNormalChannelRepository(ChannelData channelData,
                                                                  NormalChannelRepositoryFactory repositoryFactory,
                                                                  NormalChannelLocalDataSource localDataSource,
                                                                  DailyThemeRemoteDataSource remoteDataSource,
                                                                  NormalChannelOfflineDataSource offlineDataSource,
                                                                  GenericCardRepositoryHelper repositoryHelper) {
        return new NormalChannelRepository(localDataSource, remoteDataSource, offlineDataSource, repositoryHelper);
    }

    /**
     * Declared as a separate nested module, so it only takes effect in a component that lists it.
     * Both presenter interfaces resolve through the same DailyThemePresenter binding.
     */
    @dagger.Module
    public static abstract class NormalChannelPresenterDeclarations {

        @Binds
        public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(DailyThemePresenter presenter);

        @Binds
        public abstract IChannelPresenter bindChannelPresenter(DailyThemePresenter presenter);

    }
}
