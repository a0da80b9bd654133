/*
 * Refresh presenter for a normal channel, specialising RefreshPresenter to Card items,
 * NormalChannelRequest requests and ChannelResponse results. It adds no logic of its own. It wires
 * in five normal-channel use cases for reading cache, refreshing, loading more, updating and
 * getting the list, and the base class drives them. NormalChannelPresenter receives this class
 * through injection.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.NormalReadCacheUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class NormalRefreshPresenter extends RefreshPresenter<Card, NormalChannelRequest, ChannelResponse> {
    @Inject
    public NormalRefreshPresenter(@NonNull NormalReadCacheUseCase cacheUseCase,
                                  @NonNull NormalChannelRefreshUseCase refreshUseCase,
                                  @NonNull NormalChannelLoadMoreUseCase loadMoreUseCase,
                                  @NonNull NormalChannelUpdateUseCase updateUseCase,
                                  @NonNull NormalChannelGetListUseCase getListUseCase) {
        // Argument order follows the base constructor: cache, refresh, load more, update, get
        // list. Swapping two use cases of compatible types would wire the wrong operation.
        super(cacheUseCase,refreshUseCase,loadMoreUseCase,updateUseCase,getListUseCase);
    }
}
