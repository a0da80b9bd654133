/*
 * Reads cached discovery cards through the base cache use case over the discovery repository, and
 * strips non-discovery cards from each response.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.transformer.DiscoveryCardTransform;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.ReadCacheUseCase;

@RefreshScope
public class DiscoveryReadCacheUseCase extends ReadCacheUseCase<Card> {

    @Inject
    public DiscoveryReadCacheUseCase(DiscoveryRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Registers the card filter with the base class so that cached responses can be pruned to
        // discovery card types.
        addTransformer(new DiscoveryCardTransform<>());
    }
}
