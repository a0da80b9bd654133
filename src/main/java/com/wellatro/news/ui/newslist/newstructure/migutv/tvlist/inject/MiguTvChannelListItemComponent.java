/*
 * Declares a refresh-scoped subcomponent. It combines the list module, its bindings, schedulers,
 * transformer sets and shared linear list bindings to supply everything MiguTvChannelListFragment
 * has injected into it.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(
  modules = {
    MiguTvChannelListModule.class,
    SchedulerModule.class,
    MiguTvChannelListModule.Declarations.class,
    MiguTvChannelListTransformerModule.class,
    CommonLinearRecyclerViewDeclarations.class,
  }
)
public interface MiguTvChannelListItemComponent {
  // Fills the fragment's injectable members from this subcomponent's graph. Objects bound in the
  // refresh scope are shared within one component instance.
  void inject(MiguTvChannelListFragment fragment);
}
