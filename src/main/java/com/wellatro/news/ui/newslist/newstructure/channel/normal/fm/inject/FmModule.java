/*
 * Declares the FM channel bindings and pulls in the shared news list and normal channel
 * transformer bindings through includes. Three static provider methods each construct a new helper
 * or data source per call, and @RefreshScope makes the component keep one of each for its
 * lifetime. Four @Binds methods let code asking for a presenter or repository interface receive
 * FmChannelPresenter or FmChannelRepository, so both presenter interfaces resolve to the one
 * scoped presenter and both repository interfaces to the one scoped repository.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.data.FmChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module(includes={NewsListDeclarations.class, NormalChannelTransformerModule.class})
public abstract class FmModule {
    // Takes no arguments, so the helper depends on nothing else in the graph; the same holds for
    // the two data source methods below.
    @RefreshScope
    @Provides
    public static GenericCardRepositoryHelper provideGenericCardRepositoryHelper() {
        return new GenericCardRepositoryHelper();
    }

    @RefreshScope
    @Provides
    public static NormalChannelOfflineDataSource provideNormalChannelOfflineDataSource() {
        return new NormalChannelOfflineDataSource();
    }

    @RefreshScope
    @Provides
    public static NormalChannelRemoteDataSource provideNormalChannelRemoteDataSource() {
        return new NormalChannelRemoteDataSource();
    }

    @Binds
    public abstract IChannelPresenter bindChannelPresenter(FmChannelPresenter presenter);

    @Binds
    public abstract IReferenceCounter bindReferenceCounter(FmChannelRepository repository);

    @Binds
    public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(FmChannelPresenter presenter);

    @Binds
    public abstract IUpdatableCardListRepository bindUpdatableListRepository(FmChannelRepository repository);
}
