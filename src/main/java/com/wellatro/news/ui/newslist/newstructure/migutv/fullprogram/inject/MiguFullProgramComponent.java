/*
 * Declares the refresh-scoped subcomponent that wires the Migu full-program list fragment. It
 * combines the screen module, the schedulers, the interface bindings, the transformer sets and the
 * common recycler-view declarations.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramListFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {MiguFullProgramModule.class, SchedulerModule.class, MiguFullProgramModule.Declarations.class, MiguFullProgramTransformerModule.class, CommonLinearRecyclerViewDeclarations.class})
public interface MiguFullProgramComponent {
    // Fills the fragment's injected members from the graph these modules build.
    void inject(MiguFullProgramListFragment fragment);
}
