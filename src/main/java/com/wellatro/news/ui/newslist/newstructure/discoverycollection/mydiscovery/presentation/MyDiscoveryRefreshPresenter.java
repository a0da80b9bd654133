/*
 * A RefreshPresenter typed for ThemeSubscribedChannel items, MyDiscoveryRequest and
 * MyDiscoveryResponse, whose only supplied collaborator is the discovery refresh use case.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryResponse;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class MyDiscoveryRefreshPresenter extends RefreshPresenter<ThemeSubscribedChannel, MyDiscoveryRequest, MyDiscoveryResponse> {

    @Inject
    public MyDiscoveryRefreshPresenter(@NonNull MyDiscoveryRefreshUseCase refreshUseCase) {
        // Only the second base-constructor argument is given a value; the other four are passed as
        // null.
        super(null, refreshUseCase, null, null, null);
    }
}
