/*
 * Supplies the Kuaixun channel's read-cache use case by binding the Kuaixun repository and two
 * schedulers into ReadCacheUseCase, typed for Card items. Dagger constructs it and then calls
 * setTransformers with the set qualified as @ReadCacheUseCaseTransformers. Each transformer in
 * that set maps CachedNewsList<Card> to CachedNewsList<Card>.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data.KuaixunChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CachedNewsList;
import unnamed.ReadCacheUseCase;

@RefreshScope
public class KuaixunChannelReadCacheUseCase extends ReadCacheUseCase<Card> {

    @Inject
    public KuaixunChannelReadCacheUseCase(KuaixunChannelRepository repository,
                                          @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    /**
     * Overridden only to add the qualifier that selects the read-cache Set binding. The call
     * forwards straight to the superclass and runs after construction.
     */
    @Inject
    @Override
    public void setTransformers(@ReadCacheUseCaseTransformers
                                        Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
