/*
 * Pages reading history cards out of the database for a card list, fifteen at a time, and keeps
 * every page loaded so far in newsList. fetchItemList starts again from the first row, while
 * fetchNextPage continues from endPosition, so the refresh call has to come first for paging to
 * start at the top. Both tag each card with group values read from ChannelState, and both fail
 * with NullDataException when a read comes back empty. getItemList emits nothing and completes.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.UserScope;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.CardListRepository;
import unnamed.ChannelState;

@UserScope
public class ReadingHistoryRepository
        implements CardListRepository<Card, BaseRequest, AdCardListResponse<Card>> {
    private final ReadingHistoryDataSource dataSource;

    /**
     * startPosition and endPosition mark the bounds of the last page inside newsList. endPosition
     * is also the database offset for the next read.
     */
    private int startPosition;
    private int endPosition;
    private final int HISTORY_NEWS_FETCH_COUNT = 15;
    private final List<Card> newsList = new ArrayList<>();

    @Inject
    public ReadingHistoryRepository(ReadingHistoryDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchItemList(BaseRequest baseRequest) {
        // These fields are reset when the method is called, before the read, so a refresh throws
        // away earlier pages even if the read then fails.
        startPosition = 0;
        endPosition = 0;
        newsList.clear();
        return dataSource.readCardListFromDB(endPosition, HISTORY_NEWS_FETCH_COUNT).flatMap(new Function<List<Card>, ObservableSource<AdCardListResponse<Card>>>() {
            @Override
            public ObservableSource<AdCardListResponse<Card>> apply(List<Card> cards) throws Exception {
                if (cards == null || cards.isEmpty()) {
                    throw new NullDataException("");
                }

                for (Card card: cards) {
                    card.groupId = ChannelState.getInstance().scaleTypes;
                    card.groupFromId = ChannelState.getInstance().presenter;
                }

                newsList.addAll(cards);
                // Example: 15 rows arrive, so startPosition becomes 0 and endPosition becomes 15.
                // A later page of 15 rows moves them to 15 and 30.
                startPosition = endPosition;
                endPosition = newsList.size();

                return Observable.just(new AdCardListResponse(newsList, true));
            }
        });
    }

    @Override
    public Observable<AdCardListResponse<Card>> getItemList(BaseRequest baseRequest) {
        return Observable.empty();
    }

    @Override
    public Observable<AdCardListResponse<Card>> fetchNextPage(BaseRequest baseRequest) {
        return dataSource.readCardListFromDB(endPosition, HISTORY_NEWS_FETCH_COUNT).flatMap(new Function<List<Card>, ObservableSource<AdCardListResponse<Card>>>() {
            @Override
            public ObservableSource<AdCardListResponse<Card>> apply(List<Card> cards) throws Exception {
                if (cards == null || cards.isEmpty()) {
                    throw new NullDataException("");
                }

                for (Card card: cards) {
                    card.groupId = ChannelState.getInstance().scaleTypes;
                    card.groupFromId = ChannelState.getInstance().presenter;
                }

                newsList.addAll(cards);
                startPosition = endPosition;
                endPosition = newsList.size();

                // An empty page never gets this far, because it ends in NullDataException instead.
                boolean hasMore = startPosition != endPosition;

                return Observable.just(new AdCardListResponse(newsList, hasMore));
            }
        });
    }
}
