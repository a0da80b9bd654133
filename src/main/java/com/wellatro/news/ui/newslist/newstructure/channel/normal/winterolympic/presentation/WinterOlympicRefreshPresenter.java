/*
 * Joins the four Winter Olympic card use cases (cache read, refresh, load more and update) to the
 * shared RefreshPresenter for Card items, NormalChannelRequest requests and ChannelResponse
 * results. The class adds no behavior of its own, so all refresh, paging and update logic comes
 * from the superclass. It is annotated RefreshScope and built through its Inject constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.bean.NormalChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.domain.WinterOlympicUpdateUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class WinterOlympicRefreshPresenter extends RefreshPresenter<Card, NormalChannelRequest, ChannelResponse> {
    @Inject
    public WinterOlympicRefreshPresenter(@NonNull WinterOlympicReadCacheUseCase readCacheUseCase,
        @NonNull WinterOlympicRefreshUseCase refreshUseCase,
        @NonNull WinterOlympicLoadMoreUseCase loadMoreUseCase,
        @NonNull WinterOlympicUpdateUseCase updateUseCase) {
        // The superclass receives the use cases in the order read cache, refresh, load more,
        // update, and its fifth argument is left null for this channel.
        super(readCacheUseCase, refreshUseCase, loadMoreUseCase, updateUseCase, null);
    }
}
