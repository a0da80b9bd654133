/*
 * Marks every successful response with a refresh tip. doOnNext sets refreshTip on each emitted
 * response in place, while errors and completion pass through untouched.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain.transform;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import unnamed.AdCardListResponse;

public class XimaCategoryRefreshSuccessTipsTransformer<Response extends AdCardListResponse> implements ObservableTransformer<Response, Response> {

    @Override
    public final ObservableSource<Response> apply(Observable<Response> observable) {
        return observable.doOnNext(response -> {
            response.refreshTip = "已更新至最新";
        });
    }
}
