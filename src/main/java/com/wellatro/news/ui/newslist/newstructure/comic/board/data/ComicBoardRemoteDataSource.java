/*
 * Requests one page of albums for a rank list from the server. Both public methods first rewrite
 * the shared queryMap from the request, then call getRankAlbums with it and pass the result
 * through the shared API transformer. A ComicComplexListAlbumParser then reads the payload, and
 * its generator packs the parsed albums, the new-item count and the has-more flag into a
 * ComicBoardResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.data;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicComplexListAlbumParser;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ResponseGenerator;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.ApiFactory;
import unnamed.ComicApi;
import unnamed.RxTransformers;

@RefreshScope
public class ComicBoardRemoteDataSource {
    /**
     * Reused for every request rather than built per call, so it holds only the parameters of the
     * most recent call.
     */
    private Map<String, String> queryMap = new HashMap<>();

    @Inject
    public ComicBoardRemoteDataSource() {
    }

    private void updateQuery(ComicBoardRequest comicBoardRequest) {
        queryMap.clear();
        queryMap.put("rank_list_id", comicBoardRequest.rankListId);
        // Numbers are sent as decimal strings: a request with page 2 and count 20 yields page "2"
        // and count "20".
        queryMap.put("page", String.valueOf(comicBoardRequest.page));
        queryMap.put("count", String.valueOf(comicBoardRequest.count));
    }

    public Observable<ComicBoardResponse> fetchFromServer(ComicBoardRequest comicBoardRequest) {
        updateQuery(comicBoardRequest);
        return ApiFactory.create(ComicApi.class).getRankAlbums(queryMap)
                .compose(RxTransformers.apiTransformer())
                .flatMap(new ComicComplexListAlbumParser("result",
                        "albums",
                        "", new ResponseGenerator<ComicComplexListAlbum, ComicBoardResponse>() {
                    @Override
                    public ComicBoardResponse generate(List<ComicComplexListAlbum> list, int newItemCount, boolean hasMore) {
                        return new ComicBoardResponse(list, newItemCount, hasMore);
                    }
                }));
    }

    /**
     * Same as fetchFromServer except for the parser's third argument, which is "load_more" here
     * and an empty string there. The page to load comes only from comicBoardRequest.page.
     */
    public Observable<ComicBoardResponse> fetchNextPage(ComicBoardRequest comicBoardRequest) {
        updateQuery(comicBoardRequest);
        return ApiFactory.create(ComicApi.class).getRankAlbums(queryMap)
                .compose(RxTransformers.apiTransformer())
                .flatMap(new ComicComplexListAlbumParser("result",
                        "albums",
                        "load_more", new ResponseGenerator<ComicComplexListAlbum, ComicBoardResponse>() {
                    @Override
                    public ComicBoardResponse generate(List<ComicComplexListAlbum> list, int newItemCount, boolean hasMore) {
                        return new ComicBoardResponse(list, newItemCount, hasMore);
                    }
                }));
    }
}
