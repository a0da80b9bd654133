/*
 * Specializes NormalReadCacheUseCase for the Insight channel by passing it an
 * InsightChannelRepository and the @IO and @UI schedulers. The set of CachedNewsList transformers
 * does not go through the constructor; it arrives afterwards through setTransformers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.data.InsightChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CachedNewsList;

@RefreshScope
public class InsightReadCacheUseCase extends NormalReadCacheUseCase {

    @Inject
    public InsightReadCacheUseCase(InsightChannelRepository repository,
                                   @IO Scheduler threadScheduler,
                                   @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@ReadCacheUseCaseTransformers Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
