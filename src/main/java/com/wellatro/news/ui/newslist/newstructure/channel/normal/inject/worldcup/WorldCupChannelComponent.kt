/*
 * Dagger subcomponent that injects WorldCupChannelFragment; WorldCupModule pulls in the common
 * normal, news list and transformer modules through its includes, so only three modules are listed
 * here.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.worldcup

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.worldcup.WorldCupChannelFragment
import com.wellatro.thor.annotation.RefreshScope
import dagger.Subcomponent
import unnamed.SchedulerModule

@Subcomponent(modules = [SchedulerModule::class, ChannelModule::class, WorldCupModule::class])
@RefreshScope
interface WorldCupChannelComponent {
    fun inject(fragment: WorldCupChannelFragment)
}
