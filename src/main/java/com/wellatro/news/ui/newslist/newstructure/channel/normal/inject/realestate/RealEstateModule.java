/*
 * Maps the real-estate channel presenter onto the two presenter interfaces that shared list code
 * asks for. It also pulls in the common normal-channel bindings, the news-list declarations and
 * the normal-channel transformer sets.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.realestate;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;

/**
 * The included modules supply everything except the presenter mappings, so a binding missing here
 * is likely found in one of them.
 */
@dagger.Module(includes = {CommonNormalModule.class, NewsListDeclarations.class, NormalChannelTransformerModule.class})
public abstract class RealEstateModule {

    // Both bindings name the same presenter class, so one implementation type serves the
    // refresh-page contract and the channel contract; whether they share one instance depends on
    // how that class is scoped.
    @Binds
    public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(RealEstateChannelPresenter presenter);

    // Requests for IChannelPresenter also resolve to RealEstateChannelPresenter.
    @Binds
    public abstract IChannelPresenter bindChannelPresenter(RealEstateChannelPresenter presenter);
}
