/*
 * Loads the list of comic ranking tabs for ComicBoardActivity and tells the activity which tab to
 * open first. refreshDataWithRequest runs the refresh use case with the request built in the
 * constructor. Each response is mapped on a computation thread into ComicViewPagerData tabs. Back
 * on the main thread, the tab whose key matches initialRankType is chosen, with index 0 as the
 * default. A failure at either stage calls updateFragment with null, -1 and true. setView must run
 * before a refresh because both result paths call the view. destroy disposes both the use case and
 * the latest mapping subscription.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardListRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardListRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardListResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerData;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.ComicRankItem;

@RefreshScope
public class ComicBoardListPresenter implements IPresenter {
    private final ComicBoardListRequest request;
    private final ComicBoardListRefreshUseCase refreshUseCase;
    /**
     * Holds the subscription for the most recent response's mapping chain, so destroy can cancel
     * it.
     */
    private Disposable tempDisposable;
    private ComicBoardActivity view;
    /**
     * Key of the tab to preselect; it is compared with TextUtils.equals, so a null type matches
     * only a tab whose key is also null.
     */
    private String initialRankType;
    private int initialRankListId;

    @Inject
    public ComicBoardListPresenter(@NonNull ComicBoardListRefreshUseCase refreshUseCase) {
        this.refreshUseCase = refreshUseCase;
        request = new ComicBoardListRequest();
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        refreshUseCase.dispose();
        if (tempDisposable != null){
            tempDisposable.dispose();
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Null until setView has been called.
        return view;
    }

    public final void refreshDataWithRequest() {
        refreshUseCase.execute(request, new DisposableObserver<ComicBoardListResponse>() {
            @Override
            public void onNext(ComicBoardListResponse response) {
                // The mapping runs on a computation thread and its result is delivered on the main
                // thread, where the view can be touched.
                tempDisposable = Observable.just(response).flatMap(
                        new Function<ComicBoardListResponse, ObservableSource<ArrayList<ComicViewPagerData>>>() {
                            @Override
                            public ObservableSource<ArrayList<ComicViewPagerData>> apply(ComicBoardListResponse response) throws Exception {
                                // A null response yields an empty stream, so neither consumer runs
                                // and the view is not updated.
                                if (response != null){
                                    // Sized to the item count; each ComicRankItem becomes one tab
                                    // built from its type, key, name and id, in that order. An
                                    // exception thrown in this function reaches the error consumer
                                    // below.
                                    ArrayList<ComicViewPagerData> tabList = new ArrayList<>(response.itemList.size());
                                    for (ComicRankItem item : response.itemList) {
                                        tabList.add(new ComicViewPagerData(item.type, item.key, item.name, item.id));
                                    }
                                    return Observable.just(tabList);
                                }else {
                                    return Observable.empty();
                                }
                            }
                        }
                ).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ArrayList<ComicViewPagerData>>() {
                            @Override
                            public void accept(ArrayList<ComicViewPagerData> tabList) throws Exception {
                                // Example: with tab keys [a, b, c] and initialRankType b,
                                // initialIndex becomes 1; with no match it stays 0, the first tab.
                                int initialIndex = 0;
                                if (tabList != null) {
                                    for (int i = 0; i < tabList.size(); i++) {
                                        ComicViewPagerData data = tabList.get(i);
                                        if (data != null && TextUtils.equals(data.key, initialRankType)) {
                                            initialIndex = i;
                                            break;
                                        }
                                    }
                                }
                                // false marks success; both error paths pass true with index -1
                                // and no list.
                                view.updateFragment(tabList, initialIndex, false);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.updateFragment(null, -1, true);
                            }
                        });

            }

            @Override
            public void onError(Throwable e) {
                // Errors from the use case itself get the same null, -1, true update as errors in
                // the mapping step.
                view.updateFragment(null, -1, true);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Call this before results arrive; only the type is compared when the initial tab is chosen in
     * refreshDataWithRequest.
     */
    public void setInitialRankTypeAndList(String type, int rankListId) {
        initialRankType = type;
        initialRankListId = rankListId;
    }

    public void setView(ComicBoardActivity view) {
        this.view = view;
        // The same activity becomes the use case's lifecycle owner, so set the view before calling
        // refreshDataWithRequest.
        refreshUseCase.setLifecycleOwner(view);
    }
}
