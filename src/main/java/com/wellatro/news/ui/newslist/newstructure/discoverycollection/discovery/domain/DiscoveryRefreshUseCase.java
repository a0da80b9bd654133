/*
 * Refreshes discovery cards from the repository through the base refresh use case. It is keyed by
 * DiscoveryRequest and produces a DiscoveryResponse, using the IO scheduler for work and the UI
 * scheduler for delivery.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data.DiscoveryRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.transformer.DiscoveryCardTransform;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.transformer.DiscoveryRemoteExceptionTransformer;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class DiscoveryRefreshUseCase extends RefreshUseCase<Card, DiscoveryRequest, DiscoveryResponse> {

    @Inject
    public DiscoveryRefreshUseCase(DiscoveryRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        addTransformer(new DiscoveryCardTransform<>());
        // The exception transformer is added after the card filter, so refresh failures get
        // discovery-specific tip text. The cache-read use case registers only the filter.
        addTransformer(new DiscoveryRemoteExceptionTransformer<>());
    }
}
