/*
 * Refresh presenter for the Insight channel. It reuses all of NormalRefreshPresenter's behaviour
 * and only supplies the Insight use cases for reading the cache, refreshing, loading more,
 * updating and fetching the list. @RefreshScope ties each instance to that scope.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase.InsightReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

@RefreshScope
public class InsightRefreshPresenter extends NormalRefreshPresenter {

    @Inject
    public InsightRefreshPresenter(@NonNull InsightReadCacheUseCase readCacheUseCase,
                            @NonNull InsightChannelRefreshUseCase refreshUseCase,
                            @NonNull InsightChannelLoadMoreUseCase loadMoreUseCase,
                            @NonNull InsightChannelUpdateUseCase updateUseCase,
                            @NonNull InsightChannelGetListUseCase getListUseCase) {
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, getListUseCase);

    }

}
