/*
 * Declares the Dagger subcomponent that injects BoilPointListFragment. It merges the boil point
 * bindings and transformer providers with the channel, scheduler and shared news-list modules
 * under one RefreshScope.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@Subcomponent(
  modules = {
    BoilPointListModule.class,
    ChannelModule.class,
    SchedulerModule.class,
    BoilPointListModule.Declarations.class,
    BoilPointListTransformerModule.class,
    NewsListDeclarations.class
  }
)
@RefreshScope
public interface BoilPointListComponent {
  void inject(BoilPointListFragment fragment);
}
