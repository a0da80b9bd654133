/*
 * Holds a sliding window of an album's tracks in dataList and extends it by one 50-track page at a
 * time in either direction. readCache fills the window from the player's play list. fetchItemList
 * adds the page before the first loaded track to the front, and fetchNextPage adds the page after
 * the last loaded track to the end. Both always ask the server for ascending order and reverse the
 * page when the request's sort is descending. Each response carries the whole shared list, the
 * count of new tracks and a has-more flag.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import unnamed.CardListSource;
import unnamed.CachedNewsList;
import unnamed.CardListRepository;
import unnamed.ReadCacheRequest;

@RefreshScope
public class XimaRepository implements CardListRepository<Track, XimaRequest, XimaResponse>, CardListSource<Track> {
    /**
     * All methods share this list: readCache replaces it, and the fetch methods add to it.
     * Responses from different calls therefore all refer to the same list object.
     */
    private List<Track> dataList = new ArrayList<>();
    private XimaLocalDataSource localDataSource;
    private XimaRemoteDataSource remoteDataSource;
    /**
     * Page size used to compute page numbers and in the has-more checks. The remote query also
     * requests 50 tracks per page.
     */
    private int fetchCount = 50;

    @Inject
    public XimaRepository(XimaLocalDataSource localDataSource, XimaRemoteDataSource remoteDataSource) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<CachedNewsList<Track>> readCache(ReadCacheRequest readCacheRequest) {
        return localDataSource.readItemListFromFileCache().flatMap(new Function<ArrayList<Track>, ObservableSource<CachedNewsList<Track>>>() {
            @Override
            public ObservableSource<CachedNewsList<Track>> apply(ArrayList<Track> xxxSpeakArrayList) throws Exception {
                // The cached list becomes the working window, so the next page to fetch is worked
                // out from its first and last tracks.
                dataList = xxxSpeakArrayList;
                return Observable.just(new CachedNewsList<>(xxxSpeakArrayList, false));
            }
        });
    }

    @Override
    public Observable<XimaResponse> fetchItemList(XimaRequest xxxRequest) {
        final boolean isAsc = "asc".equalsIgnoreCase(xxxRequest.getSort());

        // page of the first loaded track, then step to the page before it in display order
        int page;
        // With an empty window the first page is fetched. Otherwise, a first track with order
        // number 120 sits on page 120 / 50 + 1 = 3. In ascending order the method then asks for
        // page 2, and in descending order for page 4. In ascending order, a first track on page 1
        // gives page 0, and the current list is returned with no new tracks.
        if (dataList.size() == 0) {
            page = 1;
        } else {
            page = dataList.get(0).getOrderNum() / fetchCount + 1;
            if (isAsc)  page = page -1;
            else page = page + 1;
            if (page == 0) return Observable.just(new XimaResponse(dataList, 0, true));
        }
        return remoteDataSource.fetchFromServer(xxxRequest.albumId, xxxRequest.albumDocId, xxxRequest.albumIsPaid,
                "asc", page, fetchCount).flatMap(new Function<List<Track>, ObservableSource<XimaResponse>>() {
                    @Override
                    public ObservableSource<XimaResponse> apply(List<Track> xxxSpeakList) throws Exception {
                        // The server returns pages in ascending order, so in descending order the
                        // page is reversed to keep the list in display order before it is added at
                        // the front.
                        if (!isAsc) Collections.reverse(xxxSpeakList);
                        dataList.addAll(0, xxxSpeakList);
                        // In descending order, a page with fewer than 50 tracks marks the far end
                        // of the album. In ascending order this method always reports that more
                        // tracks exist.
                        boolean hasMore = isAsc || xxxSpeakList.size() >= fetchCount;
                        return Observable.just(new XimaResponse(dataList, xxxSpeakList.size(), hasMore));
                    }
        });
    }

    @Override
    public Observable<XimaResponse> fetchNextPage(XimaRequest xxxRequest) {
        final boolean isAsc = "asc".equalsIgnoreCase(xxxRequest.getSort());

        // page of the last loaded track, then step to the page after it in display order
        int page;
        if (dataList.size() == 0) {
            page = 1;
        } else {
            // Example: a last track with order number 260 is on page 6. In ascending order the
            // method requests page 7, and in descending order page 5. In descending order, a last
            // track on page 1 gives page 0, and the method fails with a NullDataException carrying
            // a refresh tip without calling the server.
            page = dataList.get(dataList.size() - 1).getOrderNum() / fetchCount + 1;
            if (isAsc)  page = page + 1;
            else page = page - 1;
            if (page == 0) {
                BaseFetchDataFailException e = new NullDataException("");
                e.setRefreshTip("底栏这一侧到头了");
                return Observable.error(e);
            }
        }
        return remoteDataSource.fetchFromServer(xxxRequest.albumId, xxxRequest.albumDocId, xxxRequest.albumIsPaid,
                "asc", page, fetchCount).flatMap(new Function<List<Track>, ObservableSource<XimaResponse>>() {
                    @Override
                    public ObservableSource<XimaResponse> apply(List<Track> xxxSpeakList) throws Exception {
                        if (!isAsc) Collections.reverse(xxxSpeakList);
                        dataList.addAll(xxxSpeakList);
                        // Pages are added after the last track. In ascending order a page shorter
                        // than 50 ends the list, while in descending order this method always
                        // reports more.
                        boolean hasMore = !isAsc || xxxSpeakList.size() >= fetchCount;
                        return Observable.just(new XimaResponse(dataList, xxxSpeakList.size(), hasMore));
                    }
        });
    }

    @Override
    public Observable<XimaResponse> getItemList(XimaRequest xxxRequest) {
        if (xxxRequest != null) {
            // Reverses the shared window in place and reports zero new tracks. Any earlier
            // response that holds dataList sees the new order as well.
            Collections.reverse(dataList);
            return Observable.just(new XimaResponse(dataList, 0, true));
        }
        return null;
    }
}
