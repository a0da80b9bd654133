/*
 * Binds RefreshUseCase to VerticalRepository, with an @IO scheduler for subscribing and a @UI
 * scheduler for observing. It also receives the transformer set qualified as refresh transformers
 * for AdCardListResponse streams.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.RefreshUseCase;

@RefreshScope
public class VerticalRefreshUseCase extends RefreshUseCase<Card, VerticalRequest, AdCardListResponse<Card>> {
    @Inject
    public VerticalRefreshUseCase(VerticalRepository mRepository, @IO Scheduler subscribeOnScheduler, @UI Scheduler observeOnScheduler) {
        super(mRepository, subscribeOnScheduler, observeOnScheduler);
    }

    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>>> transformers) {
        super.setTransformers(transformers);
    }
}
