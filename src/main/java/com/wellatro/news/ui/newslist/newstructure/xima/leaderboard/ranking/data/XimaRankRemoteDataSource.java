/*
 * Fetches the albums of one rank list from the rank albums endpoint of DocLikeService and maps
 * each XimaRankListBean response to its album list. The query is passed as a raw string.
 * fetchFromServer sends only the list id, and fetchNextPage also sends a page number. Both apply
 * RxTransformers.applySchedulers before mapping.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.data;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankListBean;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import unnamed.ApiFactory;
import unnamed.DocLikeService;
import unnamed.RxTransformers;

@RefreshScope
public class XimaRankRemoteDataSource {

    @Inject
    public XimaRankRemoteDataSource() {
    }

    public Observable<List<AlbumBean>> fetchFromServer(XimaRankRequest request) {
        StringBuilder builder = new StringBuilder();
        // Example: id 42 gives the query rank_list_id=42, with no page parameter.
        builder.append("rank_list_id=").append(request.id);
        return ApiFactory.createApi(DocLikeService.class)
                .getRankAlbums("/v3/ranks/albums", builder.toString())
                .compose(RxTransformers.applySchedulers())
                .map(new Function<XimaRankListBean, List<AlbumBean>>() {
                    @Override
                    public List<AlbumBean> apply(XimaRankListBean bean) throws Exception {
                        // A null result throws inside map, and RxJava turns that into onError. A
                        // null album list also ends in onError, because map may not emit null.
                        return bean.getResult().getAlbums();
                    }
                });
    }

    public Observable<List<AlbumBean>> fetchNextPage(XimaRankRequest request, int page) {
        StringBuilder builder = new StringBuilder();
        builder.append("rank_list_id=").append(request.id);
        // Example: id 42 and page 3 give rank_list_id=42&page=3.
        builder.append("&page=").append(page);
        return ApiFactory.createApi(DocLikeService.class)
                .getRankAlbums("/v3/ranks/albums", builder.toString())
                .compose(RxTransformers.applySchedulers())
                .map(new Function<XimaRankListBean, List<AlbumBean>>() {
                    @Override
                    public List<AlbumBean> apply(XimaRankListBean bean) throws Exception {
                        return bean.getResult().getAlbums();
                    }
                });
    }
}
