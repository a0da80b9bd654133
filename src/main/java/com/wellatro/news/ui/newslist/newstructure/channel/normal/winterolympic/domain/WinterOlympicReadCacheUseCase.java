/*
 * Ties the base read-cache use case for Card lists to WinterOlympicRepository. Work runs on the IO
 * scheduler and results are delivered on the UI scheduler, and the read-cache transformers are set
 * after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.data.WinterOlympicRepository;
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

@RefreshScope
public class WinterOlympicReadCacheUseCase extends BaseReadCacheUseCase<Card> {

    /**
     * Uses the same scheduler qualifiers as the load-more use case. Only the base class and the
     * transformer element type differ.
     */
    @Inject
    public WinterOlympicReadCacheUseCase(WinterOlympicRepository newsListRepository,
                                              @IO Scheduler threadScheduler,
                                              @UI Scheduler postThreadScheduler) {
        super(newsListRepository, threadScheduler, postThreadScheduler);
    }

    /**
     * Called by the injector after construction with the set bound under
     * ReadCacheUseCaseTransformers. Each transformer maps a CachedNewsList of cards to another,
     * and this method only forwards the set.
     */
    @Inject
    @Override
    public void setTransformers(@ReadCacheUseCaseTransformers Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
