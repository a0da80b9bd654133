/*
 * Checks each response before it reaches the observer. An empty item list becomes a
 * NullDataException error, and any other response is passed to a hook, which can edit it, and is
 * then emitted.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain.transformer;

import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import unnamed.AdCardListResponse;

public class ModifyResponseBeforeSendToObserver<Response extends AdCardListResponse<Item>, Item>
        implements ObservableTransformer<Response, Response> {
    @Override
    public final ObservableSource<Response> apply(Observable<Response> upstream) {
        // flatMap lets a single response become either an error or one item, which a plain map
        // could not do.
        return upstream.flatMap(new Function<Response, ObservableSource<Response>>() {
            @Override
            public ObservableSource<Response> apply(Response response) throws Exception {
                return dealWithResponse(response);
            }
        });
    }

    public ObservableSource<Response> dealWithResponse(Response response) {
        // An empty list ends the stream with NullDataException, and modifyResponse is then never
        // called.
        if (response.itemList.isEmpty()) {
            return Observable.error(new NullDataException("throw at ModifyResponseBeforeSendToObserver"));
        }
        modifyResponse(response);
        return Observable.just(response);
    }

    /**
     * Does nothing here; it is reached only for responses with at least one item, and edits made
     * to the response are what the observer receives.
     */
    public void modifyResponse(Response response) {
    }
}
