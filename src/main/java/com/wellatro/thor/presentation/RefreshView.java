/*
 * Wraps a RefreshLayout in a FrameLayout and serves as the view side of a pull-to-refresh,
 * load-more list. The layout's refresh, load-more and state callbacks go to a RefreshPresenter,
 * and the presenter's results come back through the onXxx methods, which reset the adapter's list
 * and close the layout's refresh or load-more state. The result methods that touch the adapter run
 * their work on the thread that built this view. Header, header tip and footer are installed
 * directly the first time, and later replacements wait until the layout returns to NONE. Entering
 * REFRESHING arms two 20-second watchdog runnables that report to an optional listener.
 */
package com.wellatro.thor.presentation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.LoadMoreListener;
import unnamed.RefreshListener;
import unnamed.StateChangeListener;

@SuppressWarnings("WeakerAccess")
public final class RefreshView<Item>
        extends FrameLayout
        implements RefreshListener,
        LoadMoreListener,
        StateChangeListener,
        LifecycleOwner {
    /**
     * Callbacks from the watchdog runnables and from onRefreshComplete. isDisposed is read from
     * presenter.refreshUseCase when the timer fires, and the two states are the last pair seen in
     * onStateChanged.
     */
    public interface OnForceRefreshCompleteListener {
        void onForceRefreshComplete1(boolean isDisposed, RefreshState currentState, RefreshState previousState);

        void onForceRefreshComplete2(boolean isDisposed, RefreshState currentState, RefreshState previousState);

        void onForceRefreshComplete3(boolean isDisposed, RefreshState currentState, RefreshState previousState);

        void onUseRefreshCompleteFunction(RefreshState currentState, RefreshState previousState,
                                          boolean isDisposed);

        void onRefreshComplete(long startTime, boolean fetchNew);
    }

    public interface BeforePullAnimationTriggerListener {
        void beforeTrigger();
    }

    /**
     * Optional hook that triggerPullAnimation invokes before it starts a manual refresh. It may be
     * null.
     */
    private BeforePullAnimationTriggerListener beforePullAnimationTriggerListener;

    /**
     * Drives the presenter, which setPresenter registers as an observer. Events are pushed only by
     * the host calling onCreate, onStart, onResume, onPause, onStop and onDestroy.
     */
    private LifecycleRegistry lifecycleRegistry;

    /**
     * Overlay added above the refresh layout by setLoadingView. hideLoading and showLoading assume
     * it has been set.
     */
    private View loadingView;

    private Animator fadeOutLoadingViewAnimator;

    private Animator fadeInRefreshListViewAnimator;

    private RefreshLayout refreshLayout;

    private IRefreshHeaderPresenter.IRefreshHeaderView refreshHeader;

    private IRefreshHeaderTipPresenter.IRefreshHeaderTipView refreshHeaderTip;

    private IRefreshFooterPresenter.IRefreshFooterView refreshFooter;

    private IRefreshList refreshList;

    private IRefreshEmptyViewPresenter.IRefreshEmptyView emptyView;

    /**
     * Captured in init, so it is the thread that ran the constructor. runOnUiThread compares
     * against it.
     */
    private Thread mUiThread;

    private RefreshPresenter presenter;

    private IRefreshAdapter<Item> adapter;

    /**
     * Header waiting to replace refreshHeader. onStateChanged installs it once the layout reaches
     * NONE, so a header is never swapped mid-refresh.
     */
    private IRefreshHeaderPresenter.IRefreshHeaderView tmpRefreshHeader;

    private IRefreshHeaderTipPresenter.IRefreshHeaderTipView tmpRefreshHeaderTip;

    private IRefreshFooterPresenter.IRefreshFooterView tmpRefreshFooter;

    private OnForceRefreshCompleteListener onForceRefreshCompleteListener;

    /**
     * Last newState and oldState seen by onStateChanged. The watchdog runnables pass them to the
     * listener.
     */
    private RefreshState currentState = RefreshState.NONE;

    private RefreshState previousState = RefreshState.NONE;

    public RefreshView(@NonNull Context context) {
        super(context);
        init();
    }

    public RefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addViewWithMatchParent(@NonNull View view) {
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the RefreshLayout, registers this view for its refresh, load-more and state
     * callbacks, turns on auto load-more and fills the frame with it. The loading and empty views
     * added later stack above it because a FrameLayout draws children in the order they were
     * added.
     */
    private void init() {
        mUiThread = Thread.currentThread();
        lifecycleRegistry = new LifecycleRegistry(this);
        refreshLayout = new RefreshLayout(getContext());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnStateChangeListener(this);
        refreshLayout.setAutoLoadMore(true);
        addViewWithMatchParent(refreshLayout);
    }

    /**
     * Runs the task inline when already on the constructing thread. Otherwise it queues the task
     * with View.post, so it runs later and not before this call returns.
     */
    private void runOnUiThread(Runnable runnable) {
        if (Thread.currentThread() != mUiThread) {
            post(runnable);
        } else {
            runnable.run();
        }
    }

    public android.view.View getView() {
        return this;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void hideContentView() {
        refreshList.getView().setAlpha(0f);
    }

    /**
     * Fades the loading overlay only when it is fully opaque. An overlay already at 0 or part-way
     * through a fade is left alone, which keeps the 300 ms animator from restarting.
     */
    public void hideLoading() {
        if (loadingView.getAlpha() == 1f) {
            fadeOutLoadingViewAnimator.start();
        }
    }

    public void hideRetry() {
        emptyView.hide();
    }

    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    /**
     * Throws NullPointerException with the given message if setPresenter has not been called.
     * emptyView must also be set by now, or emptyView.onCreate fails.
     */
    public void onCreate() {
        Objects.requireNonNull(presenter, "RefreshPresenter should be initialized before onCreate");
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        emptyView.onCreate();
    }

    /**
     * Unlike the other result methods, this one passes the caller's needDiff flag to the adapter.
     */
    public void onDataChanged(List<Item> list, boolean needDiff) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.resetList(list, needDiff);
            }
        });
    }

    /**
     * Cancels all three watchdog runnables, so none fires into a destroyed view. The footer is
     * optional here, while the header and empty view must have been set.
     */
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        refreshHeader.onDestroy();
        if (refreshFooter != null) {
            refreshFooter.onDestroy();
        }
        emptyView.onDestroy();
        removeForceRefreshComplete1();
        removeForceRefreshComplete2();
        removeForceRefreshComplete3();
    }

    public void onGetListSuccess(List<Item> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.resetList(list, false);
            }
        });
    }

    /**
     * Called by the layout when the footer requests more items. It only forwards to the presenter,
     * and the answer arrives through onLoadMoreSuccess or onLoadMoreFailed.
     */
    @Override
    public void onLoadMore() {
        presenter.onLoadMore();
    }

    public void onLoadMoreFailed() {
        refreshLayout.postLoadMoreComplete();
    }

    /**
     * Ends the layout's load-more state first and then replaces the adapter's list, without
     * diffing, with the list it receives.
     */
    public void onLoadMoreSuccess(List<Item> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.postLoadMoreComplete();
                adapter.resetList(list, false);
            }
        });
    }

    /**
     * onManualRefresh and onRefresh both lead to the same presenter.onRefresh.
     */
    @Override
    public void onManualRefresh() {
        presenter.onRefresh();
    }

    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        refreshHeader.onPause();
        emptyView.onPause();
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    public void onRefreshComplete(long startTime, boolean fetchNew) {
        if (onForceRefreshCompleteListener != null) {
            onForceRefreshCompleteListener.onRefreshComplete(startTime, fetchNew);
        }
    }

    public void onRefreshFailed() {
        refreshLayout.postRefreshComplete();
    }

    /**
     * Ends the refresh, replaces the list without diffing, then scrolls to the top so the newest
     * items are visible.
     */
    public void onRefreshSuccess(List<Item> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.postRefreshComplete();
                adapter.resetList(list, false);
                refreshList.scrollToTop();
            }
        });
    }

    /**
     * refreshHeader, refreshHeaderTip and emptyView must all be set before this runs, since it
     * calls each without a null check.
     */
    public void onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        refreshHeader.onResume();
        refreshHeaderTip.onResume();
        emptyView.onResume();
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    /**
     * Pending header, tip and footer swaps are applied only when the layout returns to NONE.
     * Swapping on REFRESHING or REFRESH_FINISH would replace a header that is still animating. A
     * pending item equal to the current one is left in its slot.
     */
    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.NONE) {
            if (tmpRefreshHeader != null && tmpRefreshHeader.getView() != null) {
                if (tmpRefreshHeader != refreshHeader) {
                    refreshHeader = tmpRefreshHeader;
                    refreshLayout.setRefreshHeader(tmpRefreshHeader);
                    tmpRefreshHeader = null;
                }
            }
            if (tmpRefreshHeaderTip != null && tmpRefreshHeaderTip.getView() != null) {
                if (tmpRefreshHeaderTip != refreshHeaderTip) {
                    refreshHeaderTip = tmpRefreshHeaderTip;
                    refreshLayout.setRefreshHeaderTip(tmpRefreshHeaderTip);
                    tmpRefreshHeaderTip = null;
                }
            }
            // A pending footer whose view is still null gets its view created, and the pending
            // slot is then cleared. The check just below therefore finds null and installs nothing
            // on this pass.
            if (tmpRefreshFooter != null && tmpRefreshFooter.getView() == null) {
                tmpRefreshFooter.createView(this);
                tmpRefreshFooter = null;
            }
            if (tmpRefreshFooter != null && tmpRefreshFooter.getView() != null) {
                if (tmpRefreshFooter != refreshFooter) {
                    refreshFooter = tmpRefreshFooter;
                    refreshLayout.setRefreshFooter(tmpRefreshFooter);
                    tmpRefreshFooter = null;
                }
            }
        } else if (newState == RefreshState.REFRESHING) {
            postForceRefreshComplete1();
            postForceRefreshComplete2();
        } else if (newState == RefreshState.REFRESH_FINISH) {
            removeForceRefreshComplete1();
        }
        // The states are stored before the presenter is told, so a watchdog that fires afterwards
        // reports this transition.
        currentState = newState;
        previousState = oldState;
        presenter.onRefreshStateChange(oldState, newState);
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void postForceRefreshComplete1() {
        // 20秒之后强制关闭 Loading 状态
        postDelayed(forceRefreshComplete1, 20000);
    }

    /**
     * Same 20000 ms delay as watchdog 1, but when it fires it only notifies the listener and does
     * not end the refresh.
     */
    public void postForceRefreshComplete2() {
        postDelayed(forceRefreshComplete2, 20000);
    }

    /**
     * Nothing in this class posts watchdog 3. It runs only when a caller schedules it, and
     * onDestroy cancels it.
     */
    public void postForceRefreshComplete3() {
        postDelayed(forceRefreshComplete3, 20000);
    }

    public RefreshPresenter presenter() {
        return presenter;
    }

    /**
     * Watchdog 1 tells the listener the state at timeout, then ends the refresh so the header
     * cannot stay in its loading state. It reads presenter.refreshUseCase, so a presenter must be
     * set by the time it fires.
     */
    private Runnable forceRefreshComplete1 = new Runnable() {
        @Override
        public void run() {
            if (onForceRefreshCompleteListener != null) {
                onForceRefreshCompleteListener.onForceRefreshComplete1(presenter.refreshUseCase.isDisposed(),
                        currentState, previousState);
            }
            refreshLayout.postRefreshComplete();
        }
    };

    private Runnable forceRefreshComplete2 = new Runnable() {
        @Override
        public void run() {
            if (onForceRefreshCompleteListener != null) {
                onForceRefreshCompleteListener.onForceRefreshComplete2(presenter.refreshUseCase.isDisposed(),
                        currentState, previousState);
            }
        }
    };

    private Runnable forceRefreshComplete3 = new Runnable() {
        @Override
        public void run() {
            if (onForceRefreshCompleteListener != null) {
                onForceRefreshCompleteListener.onForceRefreshComplete3(presenter.refreshUseCase.isDisposed(),
                        currentState, previousState);
            }
        }
    };

    public void removeForceRefreshComplete1() {
        removeCallbacks(forceRefreshComplete1);
    }

    public void removeForceRefreshComplete2() {
        removeCallbacks(forceRefreshComplete2);
    }

    public void removeForceRefreshComplete3() {
        removeCallbacks(forceRefreshComplete3);
    }

    public void setAdapter(@NonNull IRefreshAdapter<Item> adapter) {
        this.adapter = adapter;
    }

    public void setAllowLoadMore(boolean allowLoadMore) {
        refreshLayout.setAllowLoadMore(allowLoadMore);
        if (refreshFooter != null) {
            refreshFooter.setAllowLoadMore(allowLoadMore);
        }
    }

    public void setAllowPullToRefresh(boolean allowPullToRefresh) {
        refreshLayout.setAllowPullToRefresh(allowPullToRefresh);
    }

    public void setBeforePullAnimationTriggerListener(BeforePullAnimationTriggerListener listener) {
        beforePullAnimationTriggerListener = listener;
    }

    /**
     * Ignores a null empty view or one without a view. Setting the same instance again does
     * nothing, and a new one replaces the old child and starts hidden until showRetry.
     */
    public void setEmptyView(IRefreshEmptyViewPresenter.IRefreshEmptyView emptyView) {
        if (emptyView == null || emptyView.getView() == null) {
            return;
        }
        if (this.emptyView != emptyView) {
            if (this.emptyView != null) {
                removeView(this.emptyView.getView());
            }
            this.emptyView = emptyView;
            addView(emptyView.getView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            emptyView.hide();
        }
    }

    public void setEnableRefreshLayout(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    /**
     * Makes the overlay visible and enabled and places it above the refresh layout. The fade-out
     * animator animates alpha from its current value down to 0 over 300 ms.
     */
    public void setLoadingView(@NonNull View loadingView) {
        this.loadingView = loadingView;
        loadingView.setEnabled(true);
        loadingView.setVisibility(android.view.View.VISIBLE);
        addViewWithMatchParent(loadingView);
        fadeOutLoadingViewAnimator = ObjectAnimator.ofFloat(loadingView, "alpha", 0f);
        fadeOutLoadingViewAnimator.setDuration(300);
    }

    public void setOnForceRefreshCompleteListener(OnForceRefreshCompleteListener listener) {
        onForceRefreshCompleteListener = listener;
    }

    /**
     * The presenter must be a LifecycleObserver for addObserver. This must run before onCreate,
     * which checks for it.
     */
    public void setPresenter(RefreshPresenter presenter) {
        this.presenter = presenter;
        getLifecycle().addObserver(presenter);
    }

    /**
     * A footer without a view gets one created with this view as its argument before the check.
     * The first usable footer is installed at once, and later ones wait in tmpRefreshFooter until
     * the layout returns to NONE.
     */
    public void setRefreshFooter(IRefreshFooterPresenter.IRefreshFooterView footer) {
        if (footer != null && footer.getView() == null) {
            footer.createView(this);
        }
        if (footer == null || footer.getView() == null) {
            return;
        }
        if (refreshFooter == null) {
            refreshFooter = footer;
            refreshLayout.setRefreshFooter(footer);
        } else {
            tmpRefreshFooter = footer;
        }
    }

    public void setRefreshHeader(IRefreshHeaderPresenter.IRefreshHeaderView header) {
        if (header == null || header.getView() == null) {
            return;
        }
        if (refreshHeader == null) {
            refreshHeader = header;
            refreshLayout.setRefreshHeader(header);
        } else {
            tmpRefreshHeader = header;
        }
    }

    /**
     * Installs the header immediately, even during a refresh, and leaves any pending
     * tmpRefreshHeader in place, so onStateChanged can still swap that one in at the next NONE.
     */
    public void setRefreshHeaderNow(IRefreshHeaderPresenter.IRefreshHeaderView header) {
        if (header == null || header.getView() == null) {
            return;
        }
        refreshHeader = header;
        refreshLayout.setRefreshHeader(header);
    }

    public void setRefreshHeaderTip(IRefreshHeaderTipPresenter.IRefreshHeaderTipView header) {
        if (header == null || header.getView() == null) {
            return;
        }
        if (refreshHeaderTip == null) {
            refreshHeaderTip = header;
            refreshLayout.setRefreshHeaderTip(header);
        } else {
            tmpRefreshHeaderTip = header;
        }
    }

    /**
     * Disables over-scroll on the list because the RefreshLayout handles the pull gestures. The
     * fade-in animator always starts from alpha 0 and reaches 1 in 300 ms.
     */
    public void setRefreshList(@NonNull IRefreshList refreshList) {
        this.refreshList = refreshList;
        this.refreshList.disableOverScroll();
        refreshLayout.setRefreshContent(refreshList.getView());

        fadeInRefreshListViewAnimator = ObjectAnimator.ofFloat(refreshList.getView(), "alpha", 0f, 1f);
        fadeInRefreshListViewAnimator.setDuration(300);
    }

    public void setRefreshTip(String str) {
        refreshHeaderTip.setRefreshTip(str);
    }

    /**
     * A list hidden by hideContentView (alpha 0) fades in over 300 ms. At any other alpha, such as
     * 0.4 part-way through a fade, it is set straight to 1 without animating.
     */
    public void showContentView() {
        if (refreshList.getView().getAlpha() == 0f) {
            fadeInRefreshListViewAnimator.start();
        } else {
            refreshList.getView().setAlpha(1f);
        }
    }

    public void showLoading() {
        loadingView.setAlpha(1f);
    }

    /**
     * Clears the list first with a new empty ArrayList, so the empty view appears over no stale
     * rows, then shows it with the error.
     */
    public void showRetry(Throwable throwable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.resetList(new ArrayList<>(), false);
                emptyView.show(throwable);
            }
        });
    }

    /**
     * Calls the before-trigger hook, starts the layout's manual refresh, and scrolls the list to
     * the top so the pulled-down header can be seen.
     */
    public void triggerPullAnimation() {
        if (beforePullAnimationTriggerListener != null) {
            beforePullAnimationTriggerListener.beforeTrigger();
        }
        refreshLayout.manualRefresh();
        refreshList.scrollToTop();
    }
}
