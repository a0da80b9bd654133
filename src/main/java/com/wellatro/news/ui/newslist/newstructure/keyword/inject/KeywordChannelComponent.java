/*
 * Declares the refresh-scoped component for the keyword channel screen, assembled from the
 * keyword, scheduler, transformer and shared news-list modules, whose single inject method fills a
 * KeywordChannelFragment.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(
        modules = {KeywordChannelModule.class, SchedulerModule.class,
                KeywordChannelModule.KeywordDeclarations.class, KeywordChannelModule.CommonDeclarations.class,
                KeywordChannelTransformerModule.class, NewsListDeclarations.class})
public interface KeywordChannelComponent {
    void inject(KeywordChannelFragment fragment);
}
