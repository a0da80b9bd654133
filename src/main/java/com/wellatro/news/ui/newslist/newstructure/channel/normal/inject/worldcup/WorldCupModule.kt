/*
 * Supplies the World Cup channel's presenter bindings and, through includes, the common normal,
 * news list declarations and transformer modules. Both @Binds methods map to
 * WorldCupChannelPresenter, so a request for either IChannelPresenter or IRefreshPagePresenter
 * resolves through that one class; whether both get the same instance depends on that class's
 * scope.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.worldcup

import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup.WorldCupChannelPresenter
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations
import com.wellatro.thor.presentation.IRefreshPagePresenter
import dagger.Binds

@dagger.Module(includes = [CommonNormalModule::class, NewsListDeclarations::class, NormalChannelTransformerModule::class])
abstract class WorldCupModule {
    @Binds
    abstract fun bindChannelPresenter(presenter: WorldCupChannelPresenter?): IChannelPresenter?

    @Binds
    abstract fun bindRefreshPagePresenter(presenter: WorldCupChannelPresenter?): IRefreshPagePresenter<Card?>?
}
