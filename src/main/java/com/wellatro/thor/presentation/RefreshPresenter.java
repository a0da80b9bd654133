/*
 * Drives a pull-to-refresh list screen. A RefreshView supplies the UI and the lifecycle, and up to
 * five use cases (cache read, refresh, load-more, in-place update and plain list fetch) run
 * requests. Their results come back through inner DisposableObserver classes into the matching
 * success and failure handlers. Each handler updates the view first and then passes the result to
 * a lazily created set of listeners. setView must run before any request or callback, because
 * nearly every path dereferences the view and the use cases take it as their lifecycle owner. Two
 * flags link cache loading to refreshing, and destroy disposes the use cases and drops most
 * listeners.
 */
package com.wellatro.thor.presentation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.network.exception.ApiException;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.observers.DisposableObserver;

import java.util.HashSet;
import java.util.Set;

import unnamed.DebugConfig;
import unnamed.DataUpdateUseCase;
import unnamed.GetListUseCase;
import unnamed.BaseUseCase;
import unnamed.RefreshUseCase;
import unnamed.ReadCacheUseCase;
import unnamed.CachedNewsList;
import unnamed.BaseRequest;
import unnamed.ReadCacheRequest;
import unnamed.AdCardListResponse;
import unnamed.UpdateRequest;
import unnamed.CardUpdateRequest;
import unnamed.StringUtil;

public class RefreshPresenter<Item, Request extends BaseRequest, Response extends AdCardListResponse<Item>>
        implements IPresenter {

    /**
     * Set only by setView and read by almost every method, so it is null until setView runs. It is
     * also the lifecycle owner handed to the use cases.
     */
    private RefreshView<Item> view;
    private final ReadCacheUseCase<Item> readCacheUseCase;
    /**
     * This is the only use case the constructor requires; setView and destroy call it without a
     * null check.
     */
    public final RefreshUseCase<Item, Request, Response> refreshUseCase;
    private final BaseUseCase<Item, Request, Response> loadMoreUseCase;
    private final DataUpdateUseCase<Item> updateUseCase;
    /**
     * A default request created on the first updateData call and reused by every later one;
     * updateDataWithRequest never stores its argument here.
     */
    private UpdateRequest updateRequest;
    private final GetListUseCase<Item, Request, Response> getListUseCase;
    private OnReadyToFetchDataListener onReadyToFetchDataListener;
    /**
     * Each listener set stays null until its first add, then becomes a HashSet of initial capacity
     * 2. Adding an equal listener twice registers it once, and notification order need not match
     * the order of adding.
     */
    private Set<OnReadCacheCompleteListener<Item>> onReadCacheCompleteListeners;
    private Set<OnGetListCompleteListener<Item, Response>> onGetListCompleteListeners;
    private Set<OnRefreshCompleteListener<Item, Response>> onRefreshCompleteListeners;
    private Set<OnLoadMoreCompleteListener<Item, Response>> onLoadMoreCompleteListeners;
    private Set<OnDataUpdateCompleteListener<Item>> onDataUpdateCompleteListeners;

    private Set<OnRefreshStateChangeListener> onRefreshStateChangeListeners;

    /**
     * Starts true and is cleared by the first cache success or the first refresh success. While it
     * is true, onDataRefreshedSuccess blanks the tip, so a first refresh with no cache shown
     * displays an empty tip.
     */
    private boolean shouldShowRefreshTip = true;
    /**
     * Set when a pull animation is requested while the view is empty; onReadCacheSuccess consumes
     * it once cached items are shown.
     */
    private boolean hasTriggerPullToRefreshRequest;

    /**
     * Wall-clock milliseconds at the start of the latest refresh, which RefreshDataObserver uses
     * to report elapsed time.
     */
    private long startTime;

    /**
     * Every use case except refreshUseCase may be null. The matching entry points (loadCacheData,
     * loadMoreDataWithRequest, the update methods and getListData) then return without doing
     * anything.
     */
    public RefreshPresenter(@Nullable ReadCacheUseCase<Item> readCacheUseCase,
                            @NonNull RefreshUseCase<Item, Request, Response> refreshUseCase,
                            @Nullable BaseUseCase<Item, Request, Response> loadMoreUseCase,
                            @Nullable DataUpdateUseCase<Item> updateUseCase,
                            @Nullable GetListUseCase<Item, Request, Response> getListUseCase) {

        this.readCacheUseCase = readCacheUseCase;
        this.refreshUseCase = refreshUseCase;
        this.loadMoreUseCase = loadMoreUseCase;
        this.updateUseCase = updateUseCase;
        this.getListUseCase = getListUseCase;
    }

    /**
     * Called after refresh success and load-more success, and with false after a NullDataException
     * on load-more.
     */
    private void changeLoadMoreStateAccordingToHasMoreFlag(boolean hasMore) {
        view.setAllowLoadMore(hasMore);
    }

    /**
     * The lifecycle hooks are empty; setup happens in setView and teardown in destroy.
     */
    @Override
    public final void create() {
    }

    /**
     * Returns the view, so the result is null before setView.
     */
    @Override
    public final LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void pause() {
    }

    /**
     * Disposes every use case that exists, then drops listeners. Update listeners are not
     * cleared. Calls view.hideRetry, so setView must have been
     * called.
     */
    @Override
    public final void destroy() {
        if (readCacheUseCase != null) {
            readCacheUseCase.dispose();
        }
        if (loadMoreUseCase != null) {
            loadMoreUseCase.dispose();
        }
        refreshUseCase.dispose();
        if (updateUseCase != null) {
            updateUseCase.dispose();
        }
        if (getListUseCase != null) {
            getListUseCase.dispose();
        }
        view.hideRetry();
        onReadyToFetchDataListener = null;
        if (onReadCacheCompleteListeners != null) {
            onReadCacheCompleteListeners.clear();
        }
        if (onRefreshCompleteListeners != null) {
            onRefreshCompleteListeners.clear();
        }
        if (onLoadMoreCompleteListeners != null) {
            onLoadMoreCompleteListeners.clear();
        }

        if (onRefreshStateChangeListeners != null) {
            onRefreshStateChangeListeners.clear();
        }

        if (onGetListCompleteListeners != null) {
            onGetListCompleteListeners.clear();
        }
    }

    //region  ----getListData----

    public final void getListData(@NonNull Request request) {
        // Returns quietly without a list use case. Unlike loadCacheData, no loading indicator is
        // shown here.
        if (getListUseCase == null) {
            return;
        }

        getListUseCase.execute(request, new GetListObserver());
    }

    /**
     * The view receives the items before any listener runs. Load-more and loading state are left
     * as they were, unlike a refresh.
     */
    public final void onGetListDataSuccess(@NonNull Response response) {
        view.onGetListSuccess(response.itemList);

        if (onGetListCompleteListeners != null) {
            for (OnGetListCompleteListener<Item, Response> onGetListCompleteListener : onGetListCompleteListeners) {
                if (onGetListCompleteListener != null) {
                    onGetListCompleteListener.onGetListSuccess(response);
                }
            }
        }
    }

    public final void onGetListDataFail(@NonNull Throwable throwable) {
        // Printing happens only in debug builds and only for errors that filterExceptedException
        // lets through. A get-list failure leaves the view unchanged.
        if (DebugConfig.isDebug) {
            if (filterExceptedException(throwable)) {
                throwable.printStackTrace();
            }
        }

        if (onGetListCompleteListeners != null) {
            for (OnGetListCompleteListener<Item, Response> onGetListCompleteListener : onGetListCompleteListeners) {
                if (onGetListCompleteListener != null) {
                    onGetListCompleteListener.onGetListFail(throwable);
                }
            }
        }
    }

    //endregion

    //region  ----ReadCache----

    public final void loadCacheData(@Nullable ReadCacheRequest readCacheRequest) {
        if (readCacheUseCase == null) {
            return;
        }

        // The loading indicator is shown before the use case runs, and onReadCacheSuccess hides
        // it. A null request is passed on to the use case as it is.
        view.showLoading();
        readCacheUseCase.execute(readCacheRequest, new ReadCacheObserver());
    }

    public final void onReadCacheSuccess(@NonNull CachedNewsList<Item> cachedNewsList) {

        view.showContentView();
        view.hideLoading();
        view.hideRetry();

        // Because cached items are already on screen, clearing the flag lets the next refresh
        // success show its tip as given.
        shouldShowRefreshTip = false;
        // Cached items go through onRefreshSuccess, so they reach the view the same way refreshed
        // items do.
        view.onRefreshSuccess(cachedNewsList.itemList);
        // The flag is cleared before the replay. triggerPullAnimationToRefresh checks isEmpty
        // again, so if the cache left the view empty, the flag is set once more and waits for the
        // next cache success.
        if (hasTriggerPullToRefreshRequest) {
            hasTriggerPullToRefreshRequest = false;
            triggerPullAnimationToRefresh();
        }

        if (onReadCacheCompleteListeners != null) {
            for (OnReadCacheCompleteListener<Item> onReadCacheCompleteListener : onReadCacheCompleteListeners) {
                if (onReadCacheCompleteListener != null) {
                    onReadCacheCompleteListener.onReadCacheSuccess(cachedNewsList);
                }
            }
        }
    }

    /**
     * A cache failure is only logged and passed to listeners; this method does not touch the view.
     */
    public final void onReadCacheFail(@NonNull Throwable throwable) {
        if (DebugConfig.isDebug) {
            if (filterExceptedException(throwable)) {
                throwable.printStackTrace();
            }
        }

        if (onReadCacheCompleteListeners != null) {
            for (OnReadCacheCompleteListener<Item> onReadCacheCompleteListener : onReadCacheCompleteListeners) {
                if (onReadCacheCompleteListener != null) {
                    onReadCacheCompleteListener.onReadCacheFail(throwable);
                }
            }
        }
    }

    //endregion

    //region  ----refresh----

    public final void triggerPullAnimationToRefresh() {
        // On an empty view the request is recorded instead of animated, and onReadCacheSuccess
        // replays it.
        if (view.isEmpty()) {
            hasTriggerPullToRefreshRequest = true;
        } else {
            view.triggerPullAnimation();
        }
    }

    /**
     * Retry is hidden and loading shown before the refresh starts. Both are set again by
     * onDataRefreshedSuccess or by the failure branches.
     */
    public final void refreshWithLoadingAnimation(@NonNull Request request) {
        view.hideRetry();
        view.showLoading();

        refreshDataWithRequest(request);
    }

    /**
     * Starts the refresh with no view changes beforehand.
     */
    public final void refreshWithoutPullAnimation(@NonNull Request request) {
        refreshDataWithRequest(request);
    }

    /**
     * After starting the use case, the view is told removeForceRefreshComplete2 and
     * postForceRefreshComplete3. RefreshDataObserver calls removeForceRefreshComplete3 in both
     * onNext and onError, so each post is matched by a removal when the refresh returns.
     */
    public final void refreshDataWithRequest(@NonNull Request request) {
        if (refreshUseCase != null) {
            refreshUseCase.execute(request, new RefreshDataObserver());
            view.removeForceRefreshComplete2();
            view.postForceRefreshComplete3();
            // For example, a startTime of 10000 and an onNext at 10420 give onRefreshComplete(420,
            // true).
            startTime = System.currentTimeMillis();
        }
    }

    public final void onDataRefreshedSuccess(@NonNull Response response) {
        view.hideLoading();
        view.hideRetry();
        view.showContentView();

        // The tip is replaced on the response object itself, so refresh listeners also see the
        // empty tip on this first success.
        if (shouldShowRefreshTip) {
            response.refreshTip = "";
            shouldShowRefreshTip = false;
        }

        // Order on success: tip, items, load-more permission from hasMore, then listeners.
        view.setRefreshTip(response.refreshTip);
        view.onRefreshSuccess(response.itemList);
        changeLoadMoreStateAccordingToHasMoreFlag(response.hasMore);
        if (onRefreshCompleteListeners != null) {
            for (OnRefreshCompleteListener<Item, Response> onRefreshCompleteListener : onRefreshCompleteListeners) {
                onRefreshCompleteListener.onRefreshSuccess(response);
            }
        }
    }

    public final void onDataRefreshFailed(@NonNull Throwable e) {
        // IgnoreException is tested first, so an exception matching both types takes the ignore
        // branch. Anything that is not a BaseFetchDataFailException falls to the unknown branch,
        // which shows the retry view.
        if (e instanceof IgnoreException) {
            onFetchDataFailIgnore();
        } else if (e instanceof BaseFetchDataFailException) {
            onFetchRemoteDataFail((BaseFetchDataFailException) e);
        } else {
            onFetchDataFailForUnknownReason(e);
        }

        // Whichever branch ran, the view is then told the refresh failed, the error is logged in
        // debug, and listeners are notified.
        view.onRefreshFailed();

        if (DebugConfig.isDebug) {
            if (filterExceptedException(e)) {
                e.printStackTrace();
            }
        }

        if (onRefreshCompleteListeners != null) {
            for (OnRefreshCompleteListener<Item, Response> onRefreshCompleteListener : onRefreshCompleteListeners) {
                onRefreshCompleteListener.onRefreshFail(e);
            }
        }
    }

    /**
     * Only hides loading: no retry view and no tip.
     */
    private void onFetchDataFailIgnore() {
        view.hideLoading();
    }

    /**
     * The retry view is shown whether or not the list already has content.
     */
    private void onFetchDataFailForUnknownReason(Throwable e) {
        view.hideLoading();
        view.showRetry(e);
    }

    /**
     * With an empty list, the retry view replaces the content. With items present, they stay
     * visible and a tip is shown, using the fixed fallback text when the exception's tip is empty
     * according to StringUtil.isEmpty.
     */
    private void onFetchRemoteDataFail(BaseFetchDataFailException e) {
        view.hideLoading();

        String refreshTip = e.refreshTip();
        if (view.isEmpty()) {
            view.showRetry(e);
            view.hideContentView();
        } else {
            if (StringUtil.isEmpty(refreshTip)) {
                refreshTip = "刷新失败";
            }
            view.setRefreshTip(refreshTip);
        }
    }

    /**
     * Returns true when an error is worth printing: false for
     * DisposeDueToReachEndLifecycleEventException and ApiException, true for anything else, such
     * as a NullPointerException.
     */
    private boolean filterExceptedException(Throwable throwable) {
        return !(throwable instanceof DisposeDueToReachEndLifecycleEventException) && !(throwable instanceof ApiException);
    }

    /**
     * A new inner observer is created for each refresh, and it reads the presenter's view and
     * startTime directly.
     */
    public final class RefreshDataObserver extends DisposableObserver<Response> {
        @Override
        public void onNext(Response cachedNewsList) {
            // The removal comes first, then the success handling, and the elapsed time is reported
            // last with success set to true.
            view.removeForceRefreshComplete3();
            onDataRefreshedSuccess(cachedNewsList);
            view.onRefreshComplete(System.currentTimeMillis() - startTime, true);

        }

        @Override
        public void onError(Throwable e) {
            // Same sequence as onNext, except the failure handling runs and onRefreshComplete
            // receives false.
            view.removeForceRefreshComplete3();
            onDataRefreshFailed(e);
            view.onRefreshComplete(System.currentTimeMillis() - startTime, false);

        }

        /**
         * All work happens per emission or error, so completion needs no handling.
         */
        @Override
        public void onComplete() {

        }
    }

    //endregion

    //region  ----loadMore----

    public final void loadMoreDataWithRequest(@NonNull Request request) {
        // Does nothing without a load-more use case; no loading indicator is involved.
        if (loadMoreUseCase != null) {
            loadMoreUseCase.execute(request, new LoadMoreDataObserver());
        }
    }

    public final void onDataLoadMoreSuccess(@NonNull Response newsListResult) {
        view.onLoadMoreSuccess(newsListResult.itemList);
        // A hasMore of false here turns off further load-more in the view.
        changeLoadMoreStateAccordingToHasMoreFlag(newsListResult.hasMore);

        if (onLoadMoreCompleteListeners != null) {
            for (OnLoadMoreCompleteListener<Item, Response> onLoadMoreCompleteListener : onLoadMoreCompleteListeners) {
                onLoadMoreCompleteListener.onLoadMoreSuccess(newsListResult);
            }
        }
    }

    public final void onDataLoadMoreFailed(@NonNull Throwable error) {
        view.onLoadMoreFailed();

        // NullDataException is treated as the end of the data and disables load-more. Other errors
        // leave the current setting unchanged.
        if (error instanceof NullDataException) {
            changeLoadMoreStateAccordingToHasMoreFlag(false);
        }

        if (onLoadMoreCompleteListeners != null) {
            for (OnLoadMoreCompleteListener<Item, Response> onLoadMoreCompleteListener : onLoadMoreCompleteListeners) {
                onLoadMoreCompleteListener.onLoadMoreFail(error);
            }
        }
    }

    public final class LoadMoreDataObserver extends DisposableObserver<Response> {
        @Override
        public void onNext(Response item) {
            onDataLoadMoreSuccess(item);
        }

        @Override
        public void onError(Throwable throwable) {
            onDataLoadMoreFailed(throwable);
        }

        @Override
        public void onComplete() {

        }
    }

    //endregion

    //region  ----updateData----

    public final void updateDataWithRequest(UpdateRequest updateRequest) {
        // The given request is used once and is not stored in updateRequest.
        if (updateUseCase == null) {
            return;
        }

        updateUseCase.execute(updateRequest, new UpdateDataObserver());
    }

    public final void updateData() {
        if (updateUseCase == null) {
            return;
        }

        // Created lazily once, so repeated updateData calls reuse the same request object.
        if (updateRequest == null) {
            updateRequest = new UpdateRequest();
        }
        updateUseCase.execute(updateRequest, new UpdateDataObserver());
    }

    public final void onDataUpdateSuccess(@NonNull CardUpdateRequest<Item> cardUpdateRequest) {
        // The flag is inverted for the view: a full update passes false, a partial one passes
        // true.
        view.onDataChanged(cardUpdateRequest.itemList, !cardUpdateRequest.isFullUpdate);

        if (onDataUpdateCompleteListeners != null) {
            for (OnDataUpdateCompleteListener<Item> onDataUpdateCompleteListener : onDataUpdateCompleteListeners) {
                onDataUpdateCompleteListener.onUpdateSuccess(cardUpdateRequest);
            }
        }
    }

    /**
     * An update failure only reaches listeners; the view is not touched.
     */
    public final void onDataUpdateFailed(@NonNull Throwable error) {
        if (onDataUpdateCompleteListeners != null) {
            for (OnDataUpdateCompleteListener<Item> onDataUpdateCompleteListener : onDataUpdateCompleteListeners) {
                onDataUpdateCompleteListener.onUpdateFail(error);
            }
        }
    }

    /**
     * Emits CardUpdateRequest items rather than Response objects. Each emission is handled as one
     * update.
     */
    public final class UpdateDataObserver extends DisposableObserver<CardUpdateRequest<Item>> {

        @Override
        public void onError(Throwable e) {
            onDataUpdateFailed(e);
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(CardUpdateRequest<Item> cardUpdateRequest) {
            onDataUpdateSuccess(cardUpdateRequest);
        }
    }

    //endregion

    //region ---- OnRefreshStateChangeListener----

    public final void addOnRefreshStateChangeListener(OnRefreshStateChangeListener onRefreshStateChangeListener) {
        // Same lazy creation as the other listener sets. Because it is a set, an equal listener is
        // held only once.
        if (onRefreshStateChangeListeners == null) {
            onRefreshStateChangeListeners = new HashSet<>(2);
        }
        onRefreshStateChangeListeners.add(onRefreshStateChangeListener);
    }

    public final void removeOnRefreshStateChangeListener(OnRefreshStateChangeListener onRefreshStateChangeListener) {
        if (onRefreshStateChangeListeners != null) {
            onRefreshStateChangeListeners.remove(onRefreshStateChangeListener);
        }
    }

    /**
     * Passes each state change to every registered listener; this is a no-op before the first add
     * or after destroy clears the set.
     */
    public final void onRefreshStateChange(RefreshState oldState, RefreshState newState) {
        if (onRefreshStateChangeListeners != null) {
            for (OnRefreshStateChangeListener onRefreshStateChangeListener : onRefreshStateChangeListeners) {
                onRefreshStateChangeListener.onStateChanged(oldState, newState);
            }
        }
    }


    //endregion

    //region ----Pull刷新部分

    public final void onLoadMore() {
        // Forwards to the single fetch listener. Nothing happens if none is set, or after destroy
        // has nulled it.
        if (onReadyToFetchDataListener != null) {
            onReadyToFetchDataListener.onLoadMore();
        }
    }

    public final void onRefresh() {
        if (onReadyToFetchDataListener != null) {
            onReadyToFetchDataListener.onRefresh();
        }
    }

    /**
     * Only one listener is held at a time, so a later call replaces an earlier one.
     */
    public final void setOnReadyToFetchDataListener(OnReadyToFetchDataListener onReadyToFetchDataListener) {
        this.onReadyToFetchDataListener = onReadyToFetchDataListener;
    }

    /**
     * Both header setters delegate to the view, so setView must come first.
     */
    public final void setRefreshHeaderView(IRefreshHeaderPresenter.IRefreshHeaderView refreshHeaderView) {
        this.view.setRefreshHeader(refreshHeaderView);
    }

    public final void setRefreshHeaderViewNow(IRefreshHeaderPresenter.IRefreshHeaderView refreshHeaderView) {
        this.view.setRefreshHeaderNow(refreshHeaderView);
    }

    //endregion

    public final void setView(RefreshView<Item> view) {
        // Must precede the other calls. The presenter registers itself with the view, then binds
        // each non-null use case to the view's lifecycle.
        this.view = view;
        view.setPresenter(this);

        if (readCacheUseCase != null) {
            readCacheUseCase.setLifecycleOwner(view);
        }

        refreshUseCase.setLifecycleOwner(view);

        if (loadMoreUseCase != null) {
            loadMoreUseCase.setLifecycleOwner(view);
        }

        if (updateUseCase != null) {
            updateUseCase.setLifecycleOwner(view);
        }
    }

    // region ----各种回调接口

    public final void addOnReadCacheCompleteListener(OnReadCacheCompleteListener<Item> onReadCacheCompleteListener) {
        // The same lazy-set pattern is used by every add method below, and removals do nothing if
        // the set was never created.
        if (onReadCacheCompleteListeners == null) {
            onReadCacheCompleteListeners = new HashSet<>(2);
        }
        this.onReadCacheCompleteListeners.add(onReadCacheCompleteListener);
    }

    public final void addOnGetListCompleteListener(OnGetListCompleteListener<Item, Response> onGetListCompleteListener) {
        if (onGetListCompleteListeners == null) {
            onGetListCompleteListeners = new HashSet<>(2);
        }
        this.onGetListCompleteListeners.add(onGetListCompleteListener);
    }


    /**
     * Removing a listener that was never added, or removing one before any add, has no effect.
     */
    public final void removeOnGetListCompleteListener(OnGetListCompleteListener<Item, Response> onGetListCompleteListener) {
        if (onGetListCompleteListeners != null) {
            this.onGetListCompleteListeners.remove(onGetListCompleteListener);
        }
    }

    public final void addOnRefreshCompleteListener(OnRefreshCompleteListener<Item, Response> onRefreshCompleteListener) {
        if (onRefreshCompleteListeners == null) {
            onRefreshCompleteListeners = new HashSet<>(2);
        }
        this.onRefreshCompleteListeners.add(onRefreshCompleteListener);
    }

    public final void removeOnRefreshCompleteListener(OnRefreshCompleteListener onRefreshCompleteListener) {
        if (onRefreshCompleteListeners != null) {
            this.onRefreshCompleteListeners.remove(onRefreshCompleteListener);
        }
    }

    public final void addOnLoadMoreCompleteListener(OnLoadMoreCompleteListener<Item, Response> onLoadMoreCompleteListener) {
        if (onLoadMoreCompleteListeners == null) {
            onLoadMoreCompleteListeners = new HashSet<>(2);
        }
        this.onLoadMoreCompleteListeners.add(onLoadMoreCompleteListener);
    }

    public final void removeOnLoadMoreCompleteListener(OnLoadMoreCompleteListener onLoadMoreCompleteListener) {
        if (onLoadMoreCompleteListeners != null) {
            this.onLoadMoreCompleteListeners.remove(onLoadMoreCompleteListener);
        }
    }

    public final void addOnDataUpdateCompleteListener(OnDataUpdateCompleteListener<Item> onDataUpdateCompleteListener) {
        if (onDataUpdateCompleteListeners == null) {
            onDataUpdateCompleteListeners = new HashSet<>(2);
        }
        this.onDataUpdateCompleteListeners.add(onDataUpdateCompleteListener);
    }

    public final void removeOnDataUpdateCompleteListener(OnDataUpdateCompleteListener onDataUpdateCompleteListener) {
        if (onDataUpdateCompleteListeners != null) {
            this.onDataUpdateCompleteListeners.remove(onDataUpdateCompleteListener);
        }
    }


    /**
     * The target of onLoadMore and onRefresh, meant to issue the actual requests, for example
     * through refreshDataWithRequest or loadMoreDataWithRequest.
     */
    public interface OnReadyToFetchDataListener {
        void onLoadMore();

        void onRefresh();
    }

    /**
     * Told about each cache read result after the view has shown it.
     */
    public interface OnReadCacheCompleteListener<Item> {
        void onReadCacheSuccess(@NonNull CachedNewsList<Item> cachedNewsList);

        void onReadCacheFail(@NonNull Throwable throwable);
    }

    /**
     * Told about each plain list fetch result after the view has received the items.
     */
    public interface OnGetListCompleteListener<Item, Response extends AdCardListResponse<Item>> {
        void onGetListSuccess(@NonNull Response response);

        void onGetListFail(@NonNull Throwable throwable);
    }

    /**
     * Told after each refresh result has been applied to the view, including the tip and load-more
     * state.
     */
    public interface OnRefreshCompleteListener<Item, Response extends AdCardListResponse<Item>> {
        void onRefreshSuccess(@NonNull Response response);

        void onRefreshFail(@NonNull Throwable error);
    }

    /**
     * Receives every state pair passed to onRefreshStateChange.
     */
    public interface OnRefreshStateChangeListener {
        void onStateChanged(RefreshState oldState, RefreshState newState);
    }

    /**
     * Told after each load-more result has been applied to the view.
     */
    public interface OnLoadMoreCompleteListener<Item, Response extends AdCardListResponse<Item>> {
        void onLoadMoreSuccess(@NonNull Response response);

        void onLoadMoreFail(@NonNull Throwable error);
    }

    /**
     * Told about each update result; on failure, this is the only party that receives the error.
     */
    public interface OnDataUpdateCompleteListener<Item> {
        void onUpdateSuccess(@NonNull CardUpdateRequest<Item> item);

        void onUpdateFail(@NonNull Throwable error);
    }


    //endregion

    public final class ReadCacheObserver extends DisposableObserver<CachedNewsList<Item>> {
        @Override
        public void onNext(CachedNewsList<Item> cachedNewsList) {
            // Each emitted cache list runs the full success path, including any deferred pull
            // animation.
            onReadCacheSuccess(cachedNewsList);
        }

        @Override
        public void onError(Throwable e) {
            onReadCacheFail(e);
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Routes list fetch results to onGetListDataSuccess and onGetListDataFail; completion is
     * ignored.
     */
    public final class GetListObserver extends DisposableObserver<Response> {
        @Override
        public void onNext(Response cachedNewsList) {
            onGetListDataSuccess(cachedNewsList);
        }

        @Override
        public void onError(Throwable e) {
            onGetListDataFail(e);
        }

        @Override
        public void onComplete() {

        }
    }
}
