/*
 * Maps the popular channel's concrete classes onto the interfaces that shared list code requests.
 * PopularChannelPresenter answers for both presenter interfaces, and PopularChannelRepository
 * answers for both the updatable-list repository and the reference counter. The outer class holds
 * no bindings of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Module;

@Module
public class PopularChannelModule {

    @Module
    public interface Declarations {

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(PopularChannelPresenter popularChannelPresenter);

        @Binds
        IChannelPresenter bindChannelPresenter(PopularChannelPresenter popularChannelPresenter);

        @Binds
        IUpdatableCardListRepository bindUpdatableListRepository(PopularChannelRepository popularChannelRepository);

        /**
         * Both repository bindings resolve to PopularChannelRepository, so whether callers of the
         * two interfaces get one shared object depends on that class's scoping.
         */
        @Binds
        IReferenceCounter bindRefrenceCounter(PopularChannelRepository popularChannelRepository);
    }
}
