/*
 * Sends a cancel-favourite request for the ids in a XimaFavoriteRequest through
 * DocLikeService.fetch and returns the server reply as an Observable with the shared scheduler
 * transformer already applied.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import unnamed.ApiFactory;
import unnamed.DocLikeService;
import unnamed.RxTransformers;

@RefreshScope
public class XimaCancelFavoriteDataSource {
    @Inject
    public XimaCancelFavoriteDataSource() {
    }

    public Observable<DislikeNewsBean> cancel(XimaFavoriteRequest request) {
        // Only the request's Uids go into the query; its opt value is not sent by this call.
        QueryMap query = QueryMap.newInstance().putSafety("uids", request.Uids);
        return ApiFactory.create(DocLikeService.class)
                .fetch(query)
                .compose(RxTransformers.applySchedulers());
    }
}
