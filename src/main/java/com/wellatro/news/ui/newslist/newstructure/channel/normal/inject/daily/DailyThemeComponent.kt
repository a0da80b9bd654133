/*
 * Dagger subcomponent for the daily theme screen that matches the daily channel component except
 * that DailyThemeModule and its nested presenter declarations supply the bindings; it injects
 * DailyThemeFragment and shares @RefreshScope objects within one component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyThemeFragment
import com.wellatro.thor.annotation.RefreshScope
import dagger.Subcomponent
import unnamed.SchedulerModule

@Subcomponent(modules = [
    DailyThemeModule::class,
    DailyThemeModule.NormalChannelPresenterDeclarations::class,
    SchedulerModule::class,
    ChannelModule::class,
    NormalChannelTransformerModule::class,
    DailyListDeclarations::class
])
@RefreshScope
interface DailyThemeComponent {
    fun inject(dailyThemeFragment: DailyThemeFragment)
}
