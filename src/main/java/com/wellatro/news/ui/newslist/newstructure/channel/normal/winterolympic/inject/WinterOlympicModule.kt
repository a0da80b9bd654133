/*
 * Dagger module whose nested Declarations interface maps abstract types to concrete ones. Code
 * that asks for IReferenceCounter or IUpdatableCardListRepository receives
 * WinterOlympicRepository, and code that asks for IRefreshPagePresenter<Card> or IChannelPresenter
 * receives WinterOlympicChannelPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject

import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicChannelPresenter
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter
import com.wellatro.thor.presentation.IRefreshPagePresenter

import dagger.Binds

@dagger.Module
class WinterOlympicModule {

    /**
     * Binds methods must be abstract, so they live in this interface, which the component lists as
     * its own module.
     */
    @dagger.Module
    interface Declarations {

        /**
         * The repository is bound to two interfaces, and whether both get the same instance
         * depends on the repository's own scope.
         */
        @Binds
        fun bindRefrenceCounter(repository: WinterOlympicRepository?): IReferenceCounter?

        @Binds
        fun bindUpdatableListRepository(repository: WinterOlympicRepository?): IUpdatableCardListRepository?

        @Binds
        fun bindRefreshPagePresenter(presenter: WinterOlympicChannelPresenter?):
                IRefreshPagePresenter<Card>?

        @Binds
        fun bindChannelPresenter(presenter: WinterOlympicChannelPresenter?): IChannelPresenter?
    }
}
