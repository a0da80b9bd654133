/*
 * Dagger subcomponent that injects OlympicTokyoListFragment, building its graph from
 * CommonNormalModule plus the scheduler, channel and transformer modules. Only the nested
 * OlympicModule.Declarations is listed, not OlympicModule itself, so the presenter bindings come
 * from that interface.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.olympic

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic.OlympicTokyoListFragment
import com.wellatro.thor.annotation.RefreshScope
import dagger.Subcomponent
import unnamed.SchedulerModule

@Subcomponent(modules = [
    CommonNormalModule::class,
    SchedulerModule::class,
    ChannelModule::class,
    OlympicModule.Declarations::class,
    NormalChannelTransformerModule::class,
    OlympicListDeclarations::class
])
@RefreshScope
interface OlympicChannelComponent {
    fun inject(olympicTokyoFragment: OlympicTokyoListFragment)
}
