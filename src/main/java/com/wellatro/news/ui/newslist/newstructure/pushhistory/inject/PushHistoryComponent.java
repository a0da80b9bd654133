/*
 * Declares the Dagger subcomponent that combines five modules to assemble the push history
 * screen's bindings, sharing refresh-scoped objects across one component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {PushHistoryModule.class, SchedulerModule.class, PushHistoryModule.Declarations.class, NewsListDeclarations.class, PushHistoryTransformerModule.class})
public interface PushHistoryComponent {

    // Fills the fragment's injectable members from this graph, so it has to run before the
    // fragment touches any of them.
    void inject(PushHistoryFragment fragment);

}
