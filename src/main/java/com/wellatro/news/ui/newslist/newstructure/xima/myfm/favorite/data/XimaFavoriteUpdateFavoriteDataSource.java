/*
 * Sends a favourite update for the request's Uids and opt value through DocLikeService.post and
 * returns the reply as an Observable with the shared scheduler transformer already applied.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data;

import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRequest;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;

import javax.inject.Inject;

import unnamed.ApiFactory;
import unnamed.DocLikeService;
import unnamed.RxTransformers;

@RefreshScope
public class XimaFavoriteUpdateFavoriteDataSource {
    @Inject
    public XimaFavoriteUpdateFavoriteDataSource() {
    }

    public Observable<UpdateLikeBean> update(XimaFavoriteRequest request) {
        // Unlike the cancel call, this one sends opt alongside uids and uses post rather than
        // fetch.
        QueryMap query = QueryMap.newInstance()
                .putSafety("uids", request.Uids)
                .putSafety("opt", request.opt);
        return ApiFactory.create(DocLikeService.class)
                .post(query)
                .compose(RxTransformers.applySchedulers());
    }
}
