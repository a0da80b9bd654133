/*
 * Binds the keyword channel's refresh, load-more and update use cases into the shared
 * RefreshPresenter for Card items, and adds no behaviour of its own.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordRequest;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class KeywordRefreshPresenter extends RefreshPresenter<Card, KeywordRequest, KeywordResponse> {
    @Inject
    public KeywordRefreshPresenter(@NonNull KeywordChannelRefreshUseCase keywordChannelRefreshUseCase, @NonNull KeywordChannelLoadMoreUseCase keywordChannelLoadMoreUseCase, @NonNull KeywordChannelUpdateUseCase keywordChannelUpdateUseCase) {
        // Passes null for the first and last superclass arguments, so the three injected use cases
        // are the only collaborators supplied. Their order must match the RefreshPresenter
        // constructor: refresh, then load-more, then update.
        super(null, keywordChannelRefreshUseCase, keywordChannelLoadMoreUseCase, keywordChannelUpdateUseCase, null);
    }
}
