/*
 * Binds OlympicTokyoPresenter as the implementation of both the channel presenter interface and
 * the refresh page presenter interface.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic

import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoPresenter
import com.wellatro.thor.presentation.IRefreshPagePresenter
import dagger.Binds

@dagger.Module
class OlympicModule {

    @dagger.Module
    interface Declarations {
        @Binds
        fun bindChannelPresenter(presenter: OlympicTokyoPresenter?): IChannelPresenter?

        @Binds
        fun bindRefreshPagePresenter(presenter: OlympicTokyoPresenter?): IRefreshPagePresenter<Card>?
    }
}
