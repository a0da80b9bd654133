/*
 * Works as an error-resume function. It reads the error code when the failure is an ApiException,
 * then re-emits the same throwable as an Observable error, so every failure reaches the subscriber
 * unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.network.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import unnamed.NewsListResponse;

public class NewsListApiExceptionHandler<Response extends NewsListResponse<Item>,Item>
        implements Function<Throwable, ObservableSource<Response>> {

    @Override
    public ObservableSource<Response> apply(Throwable throwable) throws Exception {
        if (throwable instanceof ApiException) {
            int errorCode = ((ApiException) throwable).errorCode;
        }
        return Observable.error(throwable);
    }
}
