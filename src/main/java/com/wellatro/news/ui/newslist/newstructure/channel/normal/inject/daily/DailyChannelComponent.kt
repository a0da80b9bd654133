/*
 * Dagger subcomponent that builds the daily channel graph from six modules, including
 * DailyChannelModule and its nested presenter declarations, and injects DailyChannelFragment;
 * @RefreshScope objects are shared within one built component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailyChannelFragment
import com.wellatro.thor.annotation.RefreshScope
import dagger.Subcomponent
import unnamed.SchedulerModule

@Subcomponent(modules = [
    DailyChannelModule::class,
    DailyChannelModule.NormalChannelPresenterDeclarations::class,
    SchedulerModule::class,
    ChannelModule::class,
    NormalChannelTransformerModule::class,
    DailyListDeclarations::class
])
@RefreshScope
interface DailyChannelComponent {
    fun inject(dailyChannelFragment: DailyChannelFragment)
}
