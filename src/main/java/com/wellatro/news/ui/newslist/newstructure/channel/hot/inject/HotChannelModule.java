/*
 * Tells Dagger which concrete hot channel classes to hand out when code asks for the presenter and
 * repository interfaces. Consumers depend only on the interfaces.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Module;

@Module
public class HotChannelModule {

    /**
     * An interface because Binds methods must be abstract. HotChannelComponent lists it as its own
     * module next to the outer class.
     */
    @Module
    public interface Declarations {
        @Binds
        IChannelPresenter bindChannelPresenter(HotChannelPresenter impl);

        /**
         * Both presenter interfaces resolve to HotChannelPresenter. Whether they get one shared
         * object depends on that class's own scope annotation.
         */
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(HotChannelPresenter impl);

        @Binds
        IUpdatableCardListRepository bindUpdatableListRepository(HotChannelRepository impl);

        /**
         * HotChannelRepository also backs the reference counter, the same way the presenter backs
         * two interfaces above.
         */
        @Binds
        IReferenceCounter bindRefrenceCounter(HotChannelRepository impl);
    }
}
