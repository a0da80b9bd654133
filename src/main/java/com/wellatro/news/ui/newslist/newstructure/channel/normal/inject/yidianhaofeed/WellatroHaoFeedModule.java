/*
 * Routes the channel presenter and the Card refresh-page presenter to WellatroHaoFeedPresenter. It
 * also includes the same common normal-channel, news-list declaration and transformer modules that
 * VideoModule uses. Binds creates no objects of its own, so whatever scope or construction applies
 * to WellatroHaoFeedPresenter decides whether the two interfaces share an instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.yidianhaofeed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;

/**
 * Both presenter interfaces map to WellatroHaoFeedPresenter; changing one binding alone would split
 * the two types across different classes.
 */
@dagger.Module(includes = {CommonNormalModule.class, NewsListDeclarations.class, NormalChannelTransformerModule.class})
public abstract class WellatroHaoFeedModule {

    @Binds
    public abstract IChannelPresenter bindChannelPresenter(WellatroHaoFeedPresenter wellatroHaoFeedPresenter);


    // The generic parameter must stay Card to match the type that consumers of
    // IRefreshPagePresenter request.
    @Binds
    public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(
            WellatroHaoFeedPresenter wellatroHaoFeedPresenter);
}
