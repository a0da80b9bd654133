/*
 * Binds both presenter interfaces, the Card refresh-page presenter and the channel presenter, to
 * VideoChannelPresenter, and includes the shared normal-channel, news-list declaration and
 * transformer modules. Because Binds only aliases one type to another, both interfaces resolve to
 * however VideoChannelPresenter itself is provided, so it must be injectable.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.video;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;

@dagger.Module(includes = {CommonNormalModule.class, NewsListDeclarations.class, NormalChannelTransformerModule.class })
public abstract class VideoModule {

    // The refresh-page type is parameterized on Card, so a consumer asking for another element
    // type will not match this binding.
    @Binds
    public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(VideoChannelPresenter videoChannelPresenter);

    @Binds
    public abstract IChannelPresenter bindChannelPresenter(VideoChannelPresenter videoChannelPresenter);



}
