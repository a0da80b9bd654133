/*
 * Builds query parameters for the comic API and turns its responses into album details or chapter
 * pages. Each public fetch clears one shared queryMap and refills it with docid, track_order,
 * start and count. It then creates a ComicApi, passes the map to query, applies the shared
 * scheduler transformer and flat-maps the raw result through a parser. The map is an instance
 * field, so each fetch overwrites what the previous one set. The chapter fetches also record the
 * requested direction on every response, because the repository's paging flags depend on it.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.data;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicAlbumParser;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicChapterParser;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ResponseGenerator;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogResponse;
import com.wellatro.news.ui.newslist.newstructure.common.inject.ActivityScope;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.ApiFactory;
import unnamed.ComicApi;
import unnamed.RxTransformers;

@ActivityScope
public class ComicDetailRemoteDataSource {

    /**
     * Reused by every fetch and cleared first each time, so no parameter from an earlier request
     * carries over.
     */
    private Map<String, String> queryMap = new HashMap<>();

    @Inject
    public ComicDetailRemoteDataSource() {
    }

    // 1 requests ascending chapter order, -1 descending
    private void addDirectionAsParams(boolean isAscendingOrder) {
        queryMap.put("track_order", String.valueOf(isAscendingOrder ? 1 : -1));
    }

    private void addDocIdAsParams(String docid) {
        // The comic's identifier; the only parameter that fetchDetail varies.
        queryMap.put("docid", docid);
    }

    private void addRefreshCountAsParams(int refreshCount) {
        // Page size; the repository always passes its CATEGORY_REFRESH_COUNT of 10.
        queryMap.put("count", String.valueOf(refreshCount));
    }

    private void addStartAsParams(int startPos) {
        // Chapter orderNum at which the server page begins, as computed by the repository.
        queryMap.put("start", String.valueOf(startPos));
    }

    private ComicChapterParser<ComicCatalogResponse> newComicChapterParser() {
        // Gives the parser the key names result, chapters and load_more; the generator wraps the
        // parsed chapters, start and hasMore in a ComicCatalogResponse.
        return new ComicChapterParser<>("result",
                "chapters", "load_more",
                new ResponseGenerator<ComicChapter, ComicCatalogResponse>() {
                    @Override
                    public ComicCatalogResponse generate(List<ComicChapter> list, int start, boolean hasMore) {
                        return new ComicCatalogResponse(list, start, hasMore);
                    }
                });
    }

    private ComicAlbumParser<AdCardListResponse<ComicAlbum>> newComicAlbumParser() {
        // The generator wraps the parsed albums with the start and hasMore supplied by the parser;
        // the repository reads only the first album.
        return new ComicAlbumParser<>("",
                "result", "",
                new ResponseGenerator<ComicAlbum, AdCardListResponse<ComicAlbum>>() {
                    @Override
                    public AdCardListResponse<ComicAlbum> generate(List<ComicAlbum> list, int start, boolean hasMore) {
                        return new AdCardListResponse<>(list, start, hasMore);
                    }
                });
    }

    public Observable<AdCardListResponse<ComicAlbum>> fetchDetail(String docid) {
        // Fixed values of ascending order, start 1 and count 0 are sent, so only docid changes
        // between album requests.
        queryMap.clear();
        addDocIdAsParams(docid);
        addDirectionAsParams(true);
        addStartAsParams(1);
        addRefreshCountAsParams(0);
        return ApiFactory.create(ComicApi.class)
                .query(queryMap)
                .compose(RxTransformers.schedulers())
                .flatMap(newComicAlbumParser());
    }

    public Observable<ComicCatalogResponse> fetchFromServer(String docid, int startPos, int refreshCount, boolean isAscendingOrder) {
        queryMap.clear();
        addDocIdAsParams(docid);
        addDirectionAsParams(isAscendingOrder);
        addStartAsParams(startPos);
        addRefreshCountAsParams(refreshCount);
        // The map is handed to query while the chain is assembled, before any later fetch can
        // clear it again.
        return ApiFactory.create(ComicApi.class)
                .query(queryMap)
                .compose(RxTransformers.schedulers())
                .flatMap(newComicChapterParser())
                .doOnNext(new Consumer<ComicCatalogResponse>() {
                    @Override
                    public void accept(ComicCatalogResponse catalogResponse) throws Exception {
                        // Stores the direction that was asked for, which
                        // calculateCanAppendAtHeadAndTail reads to tell which end of the list is
                        // oldest.
                        catalogResponse.isCurrentRequestAscOrder = isAscendingOrder;
                    }
                });
    }

    public Observable<ComicCatalogResponse> fetchNextPage(String docid, int startPos, int refreshCount, boolean isAscendingOrder) {
        // Same parameters and processing as fetchFromServer; only the repository's load-more path
        // calls it.
        queryMap.clear();
        addDocIdAsParams(docid);
        addDirectionAsParams(isAscendingOrder);
        addStartAsParams(startPos);
        addRefreshCountAsParams(refreshCount);
        return ApiFactory.create(ComicApi.class)
                .query(queryMap)
                .compose(RxTransformers.schedulers())
                .flatMap(newComicChapterParser())
                .doOnNext(new Consumer<ComicCatalogResponse>() {
                    @Override
                    public void accept(ComicCatalogResponse catalogResponse) throws Exception {
                        catalogResponse.isCurrentRequestAscOrder = isAscendingOrder;
                    }
                });
    }
}
