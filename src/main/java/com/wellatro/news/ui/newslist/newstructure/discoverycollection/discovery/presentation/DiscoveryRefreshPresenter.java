/*
 * Specialises the generic RefreshPresenter to discovery cards, requests and responses. It supplies
 * only a cache-read use case and a refresh use case and passes null for the three remaining
 * base-constructor arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class DiscoveryRefreshPresenter extends RefreshPresenter<Card, DiscoveryRequest, DiscoveryResponse> {

    @Inject
    public DiscoveryRefreshPresenter(@NonNull DiscoveryReadCacheUseCase discoveryReadCacheUseCase
            , @NonNull DiscoveryRefreshUseCase discoveryRefreshUseCase) {
        // The order of arguments matters: the read-cache use case fills the first slot and the
        // refresh use case the second.
        super(discoveryReadCacheUseCase, discoveryRefreshUseCase, null, null, null);
    }

}
