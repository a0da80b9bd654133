/*
 * Declares a @RefreshScope subcomponent built from five modules: the item module and its
 * Declarations, the scheduler and transformer modules, and the common recycler-view declarations.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(
        modules = {
                MiguTvChannelItemModule.class,
                SchedulerModule.class,
                MiguTvChannelItemModule.Declarations.class,
                MiguTvChannelTransformerModule.class,
                CommonLinearRecyclerViewDeclarations.class
        })
public interface MiguTvChannelItemComponent {
    // Fills the fragment's injected members from this graph. MiguTvChannelItemModule has no
    // no-argument constructor, so its instance must be supplied when the subcomponent is created.
    void inject(MiguTvChannelFragment fragment);
}
