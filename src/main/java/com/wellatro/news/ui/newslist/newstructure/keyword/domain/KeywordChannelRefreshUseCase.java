/*
 * Ties the keyword channel repository and the IO and UI schedulers into RefreshUseCase, with the
 * same Card, KeywordRequest and KeywordResponse types as the load-more use case. An injected
 * setter supplies the set qualified by RefreshUseCaseTransformers after construction, which is the
 * order the factory follows.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.RefreshUseCaseTransformers;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class KeywordChannelRefreshUseCase extends RefreshUseCase<Card, KeywordRequest, KeywordResponse> {

    @Inject
    public KeywordChannelRefreshUseCase(KeywordChannelRepository keywordChannelRepository,
                                        @IO Scheduler ioScheduler,
                                        @UI Scheduler uiScheduler) {
        super(keywordChannelRepository, ioScheduler, uiScheduler);
    }

    /**
     * Overridden only to carry the RefreshUseCaseTransformers qualifier; without it, injection
     * could not tell this set apart from the load-more set of the same type.
     */
    @Inject
    @Override
    public void setTransformers(@RefreshUseCaseTransformers Set<ObservableTransformer<KeywordResponse, KeywordResponse>> transformers) {
        super.setTransformers(transformers);
    }

}
