/*
 * Reads cached card lists through the card cache repository on the IO and UI schedulers. The set
 * of transformers applied to cached lists is supplied after construction, by a separate injection
 * step.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.ReadCacheUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CachedNewsList;
import unnamed.CardCacheRepository;
import unnamed.ReadCacheUseCase;

@RefreshScope
public class ReadCardCacheUseCase extends ReadCacheUseCase<Card> {
    @Inject
    public ReadCardCacheUseCase(CardCacheRepository<Card> cardCacheRepository,
                                @IO Scheduler threadScheduler,
                                @UI Scheduler postThreadScheduler) {
        super(cardCacheRepository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@ReadCacheUseCaseTransformers Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
