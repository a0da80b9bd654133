/*
 * A use case that reads the hot channel's cached card list. It hands the hot channel repository
 * and the IO and UI schedulers to BaseReadCacheUseCase. Transformers of the cached list are
 * supplied after construction through the injected setter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.data.HotChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.BaseReadCacheUseCase;
import unnamed.CachedNewsList;

/**
 * One instance is shared within each RefreshScope.
 */
@RefreshScope
public class HotChannelReadCacheUseCase extends BaseReadCacheUseCase<Card> {
    @Inject
    public HotChannelReadCacheUseCase(HotChannelRepository repository, @IO Scheduler threadScheduler,
                                        @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@ReadCacheUseCaseTransformers Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformerSet) {
        super.setTransformers(transformerSet);
    }
}
