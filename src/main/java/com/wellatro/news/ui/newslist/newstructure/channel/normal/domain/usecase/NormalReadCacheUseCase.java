/*
 * Wires the normal-channel cache-reading use case into dependency injection. The repository and
 * two schedulers go to the superclass constructor, and a setter later receives transformers over
 * cached card lists.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.NormalChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.ReadCacheUseCase;
import unnamed.CachedNewsList;

@RefreshScope
public class NormalReadCacheUseCase extends ReadCacheUseCase<Card> {

    /**
     * Takes the same repository type as the refresh and update use cases in this package.
     */
    @Inject
    public NormalReadCacheUseCase(NormalChannelRepository repository,
                                  @IO Scheduler threadScheduler,
                                  @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }


    @Override
    @Inject
    public void setTransformers(@ReadCacheUseCaseTransformers Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
