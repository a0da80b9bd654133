/*
 * Card repository for the Migu full program list. fetchItemList loads the first page from
 * MiguFullProgramRemoteDataSource, runs it through checks, stores the server list into the
 * inherited localList and answers with a MiguFullProgramResponse that wraps that list. getItemList
 * returns the stored list without a network call, and fetchNextPage loads nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfNewsListApiSuccess;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.CheckIfServerListIsEmpty;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.ReplaceLocalListWithServerList;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramRequest;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain.MiguFullProgramResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.CardListRepository;

@RefreshScope
public class MiguFullProgramRepository extends BaseCardRepository
        implements CardListRepository<Card, MiguFullProgramRequest, MiguFullProgramResponse> {
    private final MiguFullProgramRemoteDataSource dataSource;
    @Inject
    public MiguFullProgramRepository(MiguFullProgramRemoteDataSource dataSource,
                                    GenericCardRepositoryHelper genericRepoHelper) {
        super(genericRepoHelper);
        this.dataSource = dataSource;
    }

    @Override
    public Observable<MiguFullProgramResponse> fetchItemList(final MiguFullProgramRequest request) {
        // Always requests items 0 to 30. The three doOnNext steps run in order for each response,
        // so if a check throws, the error ends the stream before localList is replaced.
        return dataSource.fetchFromServer(request, 0, 30)
                .doOnNext(new CheckIfNewsListApiSuccess<>())
                .doOnNext(new CheckIfServerListIsEmpty<>())
                .doOnNext(new ReplaceLocalListWithServerList<>(localList))
                .flatMap(new Function<FetchNewsListResponse, ObservableSource<MiguFullProgramResponse>>() {
                    @Override
                    public ObservableSource<MiguFullProgramResponse> apply(FetchNewsListResponse responseData) {
                        // Ignores responseData and wraps localList itself, which
                        // ReplaceLocalListWithServerList was given just before; the flag passed
                        // here is always false.
                        return Observable.just(new MiguFullProgramResponse(localList, false));
                    }
                });
    }

    @Override
    public Observable<MiguFullProgramResponse> fetchNextPage(MiguFullProgramRequest request) {
        // Completes at once without emitting anything, so no further page is ever added.
        return Observable.empty();
    }

    @Override
    public Observable<MiguFullProgramResponse> getItemList(MiguFullProgramRequest request) {
        // Reads the current localList, which holds whatever fetchItemList last stored there.
        return Observable.just(new MiguFullProgramResponse(localList, false));
    }

}
