/*
 * Fetches the comic rank list from the server as one response. fetchRankList builds a ComicApi
 * client and applies the shared API transformer to the getRankList call. A ComicBoardListParser
 * then turns the payload into ComicRankItem objects, and the anonymous ResponseGenerator wraps
 * them.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.data;

import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardListResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicBoardListParser;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ResponseGenerator;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import unnamed.ApiFactory;
import unnamed.ComicApi;
import unnamed.ComicRankItem;
import unnamed.RxTransformers;

@RefreshScope
public class ComicBoardListRemoteDataSource {
    @Inject
    public ComicBoardListRemoteDataSource() {
    }

    public Observable<ComicBoardListResponse> fetchRankList() {
        return ApiFactory.create(ComicApi.class).getRankList()
                .compose(RxTransformers.apiTransformer())
                .flatMap(new ComicBoardListParser("",
                        "result",
                        "", new ResponseGenerator<ComicRankItem, ComicBoardListResponse>() {
                    @Override
                    public ComicBoardListResponse generate(List<ComicRankItem> list, int newItemCount, boolean hasMore) {
                        return new ComicBoardListResponse(list);
                    }
                }));
    }
}
