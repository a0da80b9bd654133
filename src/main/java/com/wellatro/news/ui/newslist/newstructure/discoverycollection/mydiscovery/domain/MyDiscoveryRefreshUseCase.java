/*
 * Refresh use case for the discovery list. It hands the repository, the IO scheduler and the UI
 * scheduler to RefreshUseCase, then registers MyDiscoveryExceptionTransformer so failures get this
 * screen's tip texts. The @IO and @UI qualifiers pick which Scheduler binding fills each
 * parameter.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.data.MyDiscoveryRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.transformer.MyDiscoveryExceptionTransformer;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class MyDiscoveryRefreshUseCase extends RefreshUseCase<ThemeSubscribedChannel, MyDiscoveryRequest, MyDiscoveryResponse> {

    @Inject
    public MyDiscoveryRefreshUseCase(MyDiscoveryRepository repository,
            @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        // Registered inside the constructor, so it is in place before any method can be called on
        // the new use case.
        addTransformer(new MyDiscoveryExceptionTransformer<>());
    }
}
