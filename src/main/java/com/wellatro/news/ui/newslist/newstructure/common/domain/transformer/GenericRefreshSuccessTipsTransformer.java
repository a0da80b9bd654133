/*
 * Sets a default refresh tip on each response from newItemCount, a fixed text for zero and a
 * formatted count otherwise, then calls a hook that subclasses override. The same response object
 * is mutated in place and passed downstream.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import unnamed.AdCardListResponse;

public class GenericRefreshSuccessTipsTransformer<Response extends AdCardListResponse> implements ObservableTransformer<Response, Response> {
    @Override
    public final ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                int count = response.newItemCount;
                // Only exactly 0 takes the no-data text; a negative count goes to the formatted
                // branch, and the hook may still overwrite it.
                if (count == 0) {
                    response.refreshTip = "没有更多数据";
                } else {
                    response.refreshTip = String.format("成功刷新%d条数据",count);
                }
                //修改提示文本
                changeRefreshSuccessTip(response);
            }
        });
    }

    /**
     * Runs after the default tip is set, so an override can read or replace it; it does nothing
     * here.
     */
    public void changeRefreshSuccessTip(Response response) {
    }
}
