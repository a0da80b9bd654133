/*
 * Ties the keyword channel repository and the IO and UI schedulers into BaseUseCase, typed for
 * Card items, KeywordRequest input and KeywordResponse output. An injected setter then adds the
 * transformer set qualified by LoadMoreUseCaseTransformers. The constructor has to run before the
 * setter, which is the order the factory follows.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.LoadMoreUseCaseTransformers;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class KeywordChannelLoadMoreUseCase extends BaseUseCase<Card, KeywordRequest, KeywordResponse> {

    @Inject
    public KeywordChannelLoadMoreUseCase(KeywordChannelRepository keywordChannelRepository,
                                         @IO Scheduler ioScheduler,
                                         @UI Scheduler uiScheduler) {
        super(keywordChannelRepository, ioScheduler, uiScheduler);
    }

    /**
     * Overridden only to attach the LoadMoreUseCaseTransformers qualifier, so injection picks the
     * load-more set and not another Set of the same type.
     */
    @Inject
    @Override
    public void setTransformers(@LoadMoreUseCaseTransformers Set<ObservableTransformer<KeywordResponse, KeywordResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
