/*
 * Dagger subcomponent that takes bindings from ComicReadingHistoryModule and SchedulerModule and
 * injects them into ComicReadingHistoryFragment, sharing @RefreshScope bindings within one
 * component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {ComicReadingHistoryModule.class, SchedulerModule.class})
public interface ComicReadingHistoryComponent {
    // Fills the fragment's injectable fields, so call it before the fragment reads them.
    void inject(ComicReadingHistoryFragment fragment);
}
