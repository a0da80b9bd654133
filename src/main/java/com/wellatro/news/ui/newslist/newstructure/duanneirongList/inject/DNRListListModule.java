/*
 * Declares the DI bindings for the DNR list. One provider method builds DNRListListRepository from
 * the normal channel's local, remote and offline sources, plus the DNR remote source and a
 * repository helper. The @Binds methods expose that repository as IReferenceCounter and
 * IUpdatableCardListRepository. Because @Binds only aliases, both interfaces resolve to the same
 * @RefreshScope repository binding, and so share one instance within a scoped component. The
 * nested PresenterDeclarations likewise exposes one DNRListPresenter under two presenter
 * interfaces.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelOfflineDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListListRepository;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.data.DNRListRemoteDataSource;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class DNRListListModule {
    @RefreshScope
    @Provides
    public static DNRListListRepository provideNormalChannelRepository(NormalChannelLocalDataSource localDataSource,
                                                                    NormalChannelRemoteDataSource remoteDataSource,
                                                                    DNRListRemoteDataSource duanNeiRongremoteDataSource,
                                                                    NormalChannelOfflineDataSource offlineDataSource,
                                                                    GenericCardRepositoryHelper repositoryHelper) {
        // The constructor takes the sources in a different order from this method's parameters:
        // helper, local, offline, remote, then the DNR remote source. Keep that order when
        // editing.
        return new DNRListListRepository(repositoryHelper, localDataSource, offlineDataSource, remoteDataSource, duanNeiRongremoteDataSource);
    }

    /**
     * Binds {@link IReferenceCounter} with {@link DNRListListRepository}.
     *
     * @param repository the repository
     * @return the {@link IReferenceCounter}
     */
    @Binds
    public abstract IReferenceCounter bindReferenceCounter(DNRListListRepository repository);

    /**
     * Binds {@link IUpdatableCardListRepository} with {@link DNRListListRepository}.
     *
     * @param repository the repository
     * @return the {@link IUpdatableCardListRepository}
     */
    @Binds
    public abstract IUpdatableCardListRepository bindUpdatableListRepository(DNRListListRepository repository);

    /**
     * Kept as a separate module so a component lists it alongside DNRListListModule, as
     * DNRListComponent does.
     */
    @dagger.Module
    public abstract static class PresenterDeclarations {
        /**
         * Binds the presenter for {@link DNRListFragment}.
         *
         * @param presenter the presenter for {@link DNRListFragment}.
         * @return the presenter instance.
         */
        @Binds
        public abstract IChannelPresenter bindChannelPresenter(DNRListPresenter presenter);

        /**
         * Gives consumers of IRefreshPagePresenter<Card> the same DNRListPresenter binding that
         * IChannelPresenter maps to.
         */
        @Binds
        public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter (DNRListPresenter presenter);
    }
}
