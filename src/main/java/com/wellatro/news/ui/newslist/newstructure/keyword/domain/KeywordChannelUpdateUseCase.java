/*
 * Ties the keyword channel repository and the IO and UI schedulers into
 * FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository. Unlike the refresh and load-more
 * use cases, its transformers operate on CardUpdateRequest of Card rather than on KeywordResponse.
 * They arrive through a setter qualified by UpdateUseCaseTransformers, which is called after the
 * constructor, as the factory does.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;
import com.wellatro.thor.annotation.UpdateUseCaseTransformers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

import javax.inject.Inject;

import unnamed.CardUpdateRequest;

@RefreshScope
public class KeywordChannelUpdateUseCase extends FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository {

    @Inject
    public KeywordChannelUpdateUseCase(KeywordChannelRepository keywordChannelRepository,
                                       @IO Scheduler ioScheduler,
                                       @UI Scheduler uiScheduler) {
        super(keywordChannelRepository, ioScheduler, uiScheduler);
    }

    /**
     * Overridden only to attach the UpdateUseCaseTransformers qualifier; the element type also
     * differs from the other two keyword use cases.
     */
    @Inject
    @Override
    public void setTransformers(@UpdateUseCaseTransformers Set<ObservableTransformer<CardUpdateRequest<Card>, CardUpdateRequest<Card>>> transformers) {
        super.setTransformers(transformers);
    }

}
