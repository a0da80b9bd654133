/*
 * Binds the local channel's presenter interfaces to LocalChannelPresenter. It also pulls in the
 * common normal-channel bindings, the shared news-list declarations and the normal-channel
 * transformers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.local;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;

@dagger.Module(includes = {CommonNormalModule.class, NewsListDeclarations.class, NormalChannelTransformerModule.class})
public abstract class LocalModule {
    // IChannelPresenter and IRefreshPagePresenter<Card> both resolve to LocalChannelPresenter, so
    // that class must implement both interfaces for @Binds to compile.
    @Binds
    public abstract IChannelPresenter bindChannelPresenter(LocalChannelPresenter normalChannelPresenter);

    @Binds
    public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(LocalChannelPresenter channelPresenter);

}
