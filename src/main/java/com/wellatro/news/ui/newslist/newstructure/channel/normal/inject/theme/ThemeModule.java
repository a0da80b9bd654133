/*
 * Binds the theme channel presenter to both the channel presenter and the Card refresh-page
 * presenter. It also includes the common normal, news-list declaration and theme transformer
 * modules.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.theme;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;

@dagger.Module(includes = {
        CommonNormalModule.class,
        NewsListDeclarations.class,
        ThemeChannelTransformerModule.class
})
public abstract class ThemeModule {
    @Binds
    public abstract IChannelPresenter bindChannelPresenter(ThemeChannelPresenter presenter);

    // Both bindings name the same presenter class; whether they share one instance depends on how
    // that class is scoped.
    @Binds
    public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(ThemeChannelPresenter presenter);
}
