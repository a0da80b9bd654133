/*
 * Passes the stream through unchanged, so it can sit in a transformer chain without adding any
 * operator.
 */
package com.wellatro.news.ui.newslist.newstructure.common.domain.transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class EmptyTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream;
    }
}
