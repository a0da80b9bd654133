/*
 * Dagger module whose nested Declarations interface maps abstractions to concrete classes.
 * KuaiXunChannelPresenter backs both presenter interfaces, and KuaixunChannelRepository backs both
 * the updatable list repository and the reference counter. The outer class itself declares
 * nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.presentation.KuaiXunChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;

@dagger.Module
public class KuaiXunModule {

    @dagger.Module
    public interface Declarations {
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(KuaiXunChannelPresenter kuaiXunChannelPresenter);

        @Binds
        IUpdatableCardListRepository bindUpdatableListRepository(KuaixunChannelRepository repository);

        @Binds
        IReferenceCounter bindRefrenceCounter(KuaixunChannelRepository repository);

        @Binds
        IChannelPresenter bindChannelPresenter(KuaiXunChannelPresenter kuaiXunChannelPresenter);
    }

}
