/*
 * Declares the Dagger subcomponent that performs member injection into InsightChannelFragment,
 * drawing bindings from the listed modules; bindings marked with RefreshScope are shared within
 * one instance of this component.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.inject

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelTransformerModule
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelFragment
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations
import com.wellatro.thor.annotation.RefreshScope
import dagger.Subcomponent
import unnamed.SchedulerModule

@RefreshScope
@Subcomponent(modules = [InsightNormalModule::class, SchedulerModule::class, ChannelModule::class, InsightNormalModule.InsightChannelPresenterDeclarations::class, InsightChannelTransformerModule::class, NewsListDeclarations::class])
interface InsightChannelComponent {
    /**
     * Fills the fragment's injectable members; call it before those members are read.
     */
    fun inject(insightChannelFragment: InsightChannelFragment)
}
