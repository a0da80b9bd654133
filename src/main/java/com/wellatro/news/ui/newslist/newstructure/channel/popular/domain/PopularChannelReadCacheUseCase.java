/*
 * Read-cache use case for the popular channel, built on ReadCacheUseCase over Card. Its
 * transformers work on CachedNewsList<Card> rather than on a network response. Construction passes
 * the repository and the IO and UI schedulers up. Setter injection forwards the read-cache
 * transformer set and then adds a RemoveInvalidChooseInterestStickyCardTransformer to it.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.data.PopularChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.transformer.RemoveInvalidChooseInterestStickyCardTransformer;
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
public class PopularChannelReadCacheUseCase extends ReadCacheUseCase<Card> {

    @Inject
    public PopularChannelReadCacheUseCase(PopularChannelRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
    }

    @Override
    @Inject
    public void setTransformers(@ReadCacheUseCaseTransformers Set<ObservableTransformer<CachedNewsList<Card>, CachedNewsList<Card>>> transformers) {
        super.setTransformers(transformers);
        transformers.add(new RemoveInvalidChooseInterestStickyCardTransformer<>());
    }
}
