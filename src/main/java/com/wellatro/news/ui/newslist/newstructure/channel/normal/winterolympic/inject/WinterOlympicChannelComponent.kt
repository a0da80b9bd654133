/*
 * Dagger subcomponent that builds the WinterOlympic channel's graph from six modules and injects
 * it into WinterOlympicChannelFragment.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.inject

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation.WinterOlympicChannelFragment
import com.wellatro.thor.annotation.RefreshScope

import dagger.Subcomponent

import unnamed.SchedulerModule

/**
 * Bindings scoped with RefreshScope are shared within one instance of this subcomponent, and a new
 * instance gets fresh ones.
 */
@RefreshScope
@Subcomponent(modules = [
    (WinterOlympicModule::class),
    (SchedulerModule::class),
    (ChannelModule::class),
    (WinterOlympicModule.Declarations::class),
    (NormalChannelTransformerModule::class),
    (WinterOlympicListDeclarations::class),
])
interface WinterOlympicChannelComponent {
    /**
     * Fills the fragment's injected fields, so the fragment must call this before it uses them.
     */
    fun inject(winterOlympicChannelFragment: WinterOlympicChannelFragment)
}
