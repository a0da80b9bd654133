/*
 * Wires the daily channel's data and presentation bindings. One refresh-scoped
 * NormalChannelRepository, built by NormalChannelRepositoryFactory with a
 * DailyChannelRemoteDataSource as its remote source, is exposed both as
 * IUpdatableCardListRepository and as IReferenceCounter. The nested module maps IChannelPresenter
 * and IRefreshPagePresenter<Card> onto DailyChannelPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.DailyChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class DailyChannelModule {

    /**
     * Binds only alias the repository type, so a request for either interface resolves through
     * provideNormalChannelRepository and, within one scope, gets the same repository.
     */
    @Binds
    public abstract IUpdatableCardListRepository bindUpdatableListRepository(NormalChannelRepository repository);

    @Binds
    public abstract IReferenceCounter bindReferenceCounter(NormalChannelRepository repository);

    @RefreshScope
    @Provides
    public static NormalChannelRepository provideNormalChannelRepository(ChannelData channelData,
                                                                         NormalChannelRepositoryFactory factory,
                                                                         NormalChannelLocalDataSource localDataSource,
                                                                         DailyChannelRemoteDataSource normalChannelRemoteDataSource,
                                                                         NormalChannelOfflineDataSource offlineDataSource,
                                                                         GenericCardRepositoryHelper repositoryHelper) {

        return factory.create(channelData, localDataSource, normalChannelRemoteDataSource, offlineDataSource, repositoryHelper);
    }


    /**
     * A separate module, so a component lists it on its own; both presenter interfaces resolve to
     * DailyChannelPresenter, whose instance sharing depends on how that class is scoped.
     */
    @Module
    public abstract static class NormalChannelPresenterDeclarations {

        @Binds
        public abstract IChannelPresenter bindChannelPresenter(DailyChannelPresenter presenter);

        @Binds
        public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(DailyChannelPresenter presenter);
    }
}
