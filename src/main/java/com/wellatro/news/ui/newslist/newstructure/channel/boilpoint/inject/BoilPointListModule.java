/*
 * Maps shared interfaces onto boil point implementations. BoilPointListPresenter serves as both
 * the channel presenter and the Card refresh-page presenter. BoilPointListRepository serves as
 * both the updatable card-list repository and the reference counter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data.BoilPointListRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Module;

/**
 * The outer class declares no bindings itself, and the component lists the nested Declarations
 * interface as its own module next to it.
 */
@Module
public class BoilPointListModule {
    @Module
    public interface Declarations {
        @Binds
        IChannelPresenter bindChannelPresenter(BoilPointListPresenter presenter);

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(BoilPointListPresenter presenter);

        /**
         * Two interfaces point at one repository type, so whether they share one object depends on
         * how BoilPointListRepository itself is scoped.
         */
        @Binds
        IUpdatableCardListRepository bindUpdatableListRepository(BoilPointListRepository repository);

        @Binds
        IReferenceCounter bindRefrenceCounter(BoilPointListRepository repository);
    }
}
