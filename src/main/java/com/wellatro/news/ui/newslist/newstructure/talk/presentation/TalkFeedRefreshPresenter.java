/*
 * Binds the three talk-feed use cases for refresh, load more and update into the shared
 * RefreshPresenter, typed for Card items with TalkFeedRequest and TalkFeedResponse. Nothing is
 * overridden, so all request and callback behaviour comes from the base class.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedRequest;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedResponse;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.usecase.TalkFeedUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class TalkFeedRefreshPresenter extends RefreshPresenter<Card, TalkFeedRequest, TalkFeedResponse> {

    @Inject
    public TalkFeedRefreshPresenter(TalkFeedRefreshUseCase refreshUseCase, TalkFeedLoadMoreUseCase loadMoreUseCase,
                                            TalkFeedUpdateUseCase updateUseCase) {
        super(null, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
