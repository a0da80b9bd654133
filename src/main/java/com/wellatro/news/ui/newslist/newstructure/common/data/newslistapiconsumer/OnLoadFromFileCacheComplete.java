/*
 * Copies a list read from the file cache into the shared local list, replacing what it held, on
 * each emission. An empty list counts as a failed read: the ReadFileCacheFailException thrown
 * inside doOnNext becomes an error downstream, and the local list is not touched.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class OnLoadFromFileCacheComplete<GenericCard extends Card>
        implements ObservableTransformer<List<GenericCard>, List<GenericCard>> {

    private final List<GenericCard> localList;

    public OnLoadFromFileCacheComplete(List<GenericCard> localList) {
        this.localList = localList;
    }

    @Override
    public ObservableSource<List<GenericCard>> apply(Observable<List<GenericCard>> upstream) {
        return upstream.doOnNext(new Consumer<List<GenericCard>>() {
            @Override
            public void accept(List<GenericCard> channelNewsListResponse) throws Exception {
                if (channelNewsListResponse.isEmpty()) {
                    throw new ReadFileCacheFailException();
                }
                // Clearing first makes this a replace rather than an append.
                localList.clear();
                localList.addAll(channelNewsListResponse);
            }
        });
    }

}
