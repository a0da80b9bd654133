/*
 * Wires the Insight channel's repository and presenters into Dagger.
 * InsightChannelRepositoryFactory builds one refresh-scoped InsightChannelRepository from the
 * channel data, the local, remote and offline data sources and a card repository helper. That same
 * object is then exposed under two interfaces. The nested module maps the two presenter interfaces
 * onto InsightChannelPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelRepositoryFactory;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class InsightNormalModule {

    @RefreshScope
    @Provides
    public static InsightChannelRepository provideNormalChannelRepository(ChannelData channelData,
                                                                   InsightChannelRepositoryFactory repositoryFactory,
                                                                   InsightChannelLocalDataSource localDataSource,
                                                                   InsightChannelRemoteDataSource remoteDataSource,
                                                                   InsightChannelOfflineDataSource offlineDataSource,
                                                                   GenericCardRepositoryHelper repositoryHelper) {
        return repositoryFactory.create(channelData, localDataSource, remoteDataSource, offlineDataSource, repositoryHelper);
    }

    @Binds
    public abstract IUpdatableCardListRepository bindUpdatableListRepository(InsightChannelRepository repository);

    @Binds
    public abstract IReferenceCounter bindReferenceCounter(InsightChannelRepository repository);

    /**
     * Kept as a separate nested module, so a component gets these presenter bindings only if it
     * lists this module. Both interfaces resolve to the one InsightChannelPresenter binding.
     */
    @Module
    public static abstract class InsightChannelPresenterDeclarations {

        @Binds
        public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(InsightChannelPresenter insightChannelPresenter);

        @Binds
        public abstract IChannelPresenter bindChannelPresenter(InsightChannelPresenter insightChannelPresenter);

    }

}
