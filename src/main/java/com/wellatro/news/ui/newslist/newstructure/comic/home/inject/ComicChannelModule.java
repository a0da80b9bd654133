/*
 * Binds ComicChannelPresenter to both IRefreshPagePresenter of Card and IChannelPresenter.
 * Requests for either interface inside the comic component therefore get the same presenter type.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.inject;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.home.presentation.ComicChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;

@dagger.Module
public abstract class ComicChannelModule {

    @Binds
    public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(ComicChannelPresenter presenter);

    /**
     * This binding is what the fragment receives as its presenter field. It also makes the
     * instanceof check in injectComponent succeed, because ComicChannelPresenter extends
     * BaseNormalChannelPresenter.
     */
    @Binds
    public abstract IChannelPresenter bindChannelPresenter(ComicChannelPresenter presenter);
}
