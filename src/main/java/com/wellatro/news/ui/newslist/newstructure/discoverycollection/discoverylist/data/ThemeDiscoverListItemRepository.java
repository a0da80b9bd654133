/*
 * Supplies the theme discovery card list. fetchItemList asks the remote data source for items with
 * offset 0 and limit 30, then passes the task stream through OnRefreshComplete with the inherited
 * localList. It then puts a tip card at index 0 and emits a response built from localList and the
 * album name. The album from the latest fetch is kept in mAlbumEntity, so getItemList can emit the
 * same list and title again without a request. fetchNextPage emits nothing, and every response is
 * built with hasMore false.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ThemeDiscoverTipCard;
import com.wellatro.news.ui.newslist.newstructure.common.data.BaseCardRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer.OnRefreshComplete;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListResponse;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import unnamed.NewsListTask;
import unnamed.CardListRepository;

@RefreshScope
public class ThemeDiscoverListItemRepository extends BaseCardRepository implements CardListRepository<Card, ThemeDiscoverListRequest, ThemeDiscoverListResponse> {
    private final ThemeDiscoverListRemoteDataSource remoteDataSource;
    /**
     * Album from the most recent fetch. It is null before any task has been delivered and whenever
     * the task carried no album; in those cases both the tip card title and the theme title fall
     * back to an empty string.
     */
    private FetchNewsListResponse.AlbumEntity mAlbumEntity;

    @Inject
    public ThemeDiscoverListItemRepository(ThemeDiscoverListRemoteDataSource remoteDataSource,
                                           GenericCardRepositoryHelper genericRepoHelper) {
        super(genericRepoHelper);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<ThemeDiscoverListResponse> fetchItemList(final ThemeDiscoverListRequest request) {
        // If the remote task is cancelled, the source completes without a value, so the flatMap
        // below never runs and this method emits no response.
        return remoteDataSource.fetchFromServer(request)
                .compose(new OnRefreshComplete<>(localList))
                .flatMap(new Function<NewsListTask, ObservableSource<ThemeDiscoverListResponse>>() {
                    @Override
                    public ObservableSource<ThemeDiscoverListResponse> apply(NewsListTask task) {
                        // The tip card takes the album description as its title. It is inserted at
                        // index 0 of localList so that it heads the list the response carries.
                        Card card = new ThemeDiscoverTipCard();
                        mAlbumEntity = task.getAlbum();
                        card.title = mAlbumEntity != null ? mAlbumEntity.getDescription() : "";
                        localList.add(0, card);
                        // The response wraps localList itself, not a copy, so later changes to
                        // localList show through in responses already emitted.
                        return Observable.just(new ThemeDiscoverListResponse(localList, mAlbumEntity != null ? mAlbumEntity.getName() : "", false));
                    }
                });
    }

    @Override
    public Observable<ThemeDiscoverListResponse> fetchNextPage(ThemeDiscoverListRequest request) {
        // Completes at once with no value, so a load-more request on this list receives no page.
        return Observable.empty();
    }

    @Override
    public Observable<ThemeDiscoverListResponse> getItemList(ThemeDiscoverListRequest request) {
        // Emits the current localList again with the last fetched album's name, or an empty title
        // if no fetch has delivered an album yet; no request goes to the server.
        return Observable.just(new ThemeDiscoverListResponse(localList, mAlbumEntity != null ? mAlbumEntity.getName() : "", false));
    }
}
