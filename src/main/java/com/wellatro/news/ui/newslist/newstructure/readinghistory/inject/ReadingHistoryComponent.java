/*
 * Declares the refresh-scoped Dagger subcomponent that builds the reading history screen from the
 * scheduler, reading history, transformer and shared linear list modules, and fills a fragment's
 * injected fields.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        SchedulerModule.class,
        ReadingHistoryModule.class,
        ReadingHistoryModule.Declarations.class,
        ReadingHistoryTransformerModule.class,
        CommonLinearRecyclerViewDeclarations.class
})
public interface ReadingHistoryComponent {

    // Sets the fragment's @Inject fields. The fragment calls this from onCreateView before it
    // reads any of them.
    void inject(ReadingHistoryFragment readingHistoryFragment);
}
