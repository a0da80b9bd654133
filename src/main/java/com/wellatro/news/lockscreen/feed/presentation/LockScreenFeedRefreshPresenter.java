/*
 * Supplies the lock-screen feed's refresh and load-more use cases to the generic RefreshPresenter,
 * typed to Card items, PopularChannelRequest requests and ChannelResponse results. All behaviour
 * is inherited from that class.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.domain.LockScreenLoadMoreUseCase;
import com.wellatro.news.lockscreen.feed.domain.LockScreenRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class LockScreenFeedRefreshPresenter extends RefreshPresenter<Card, PopularChannelRequest, ChannelResponse> {

    @Inject
    public LockScreenFeedRefreshPresenter(@NonNull LockScreenRefreshUseCase refreshUseCase,
                                          @NonNull LockScreenLoadMoreUseCase loadMoreUseCase) {
        // The other three constructor slots receive null; this presenter supplies only the refresh
        // and load-more use cases.
        super(null, refreshUseCase, loadMoreUseCase, null, null);
    }

}
