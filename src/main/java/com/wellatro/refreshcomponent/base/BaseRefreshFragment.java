/*
 * A base fragment that builds a RefreshView from factory methods and drives it and its page
 * presenter through the view lifecycle and the visibility callbacks. onCreateView inflates the
 * layout and creates the presenter, then binds the RefreshView to it. It fills the view with list,
 * loading view, header, tip, footer, empty view and adapter, and adds it to the container with id
 * refresh_view_container. onViewCreated starts the view, registers the presenter as a lifecycle
 * observer and initializes it. The visibility callbacks pause or resume the view and push ON_PAUSE
 * or ON_RESUME into a LifecycleRegistry, and each show asks for fresh data. onDestroyView tears
 * both down.
 */
package com.wellatro.refreshcomponent.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.wellatro.commoncomponent.BaseFragment;
import com.wellatro.refreshcomponent.R;
import com.wellatro.refreshcomponent.R;
import com.wellatro.refreshcomponent.RefreshHeader;
import com.wellatro.refreshcomponent.RefreshHeaderTip;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.IRefreshPageView;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.RefreshFooterView;

public abstract class BaseRefreshFragment<Item> extends BaseFragment implements IRefreshPageView {

    /**
     * refreshView and presenter are created in onCreateView, and every later callback uses them,
     * so onCreateView must run before any of those callbacks.
     */
    public RefreshView<Item> refreshView;
    public IRefreshPagePresenter<Item> presenter;
    /**
     * This is null when allowLoadMore returns false, because createRefreshFooter then returns
     * null.
     */
    public IRefreshFooterPresenter.IRefreshFooterView footerView;

    /**
     * isVisibleToUser follows the latest visibility callback. hasEverBeenVisibleToUser turns true
     * on the first show and nothing here resets it.
     */
    private boolean isVisibleToUser;
    private boolean hasEverBeenVisibleToUser;
    /**
     * This starts true and is cleared on the first onVisibleToUser, so onFirstTimeVisibleToUser
     * runs once per fragment instance. onDestroyView does not reset it, so a recreated view does
     * not run the hook again.
     */
    private boolean isFirstTimeVisibleToUserInViewPager = true;

    @Override
    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    @Override
    public boolean hasEverBeenVisibleToUser() {
        return hasEverBeenVisibleToUser;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup root;
        // getLayoutId returns -1 by default, which picks the built-in
        // refresh_fragment_refresh_layout. A custom layout must also contain
        // refresh_view_container, which is looked up further down.
        if (getLayoutId() == -1)
            root = (ViewGroup) inflateView(inflater, container, R.layout.refresh_fragment_refresh_layout);
        else
            root = (ViewGroup) inflateView(inflater, container, getLayoutId());
        refreshView = new RefreshView<>(getContext());
        presenter = this.createRefreshPagePresenter();
        presenter.bindRefreshViewToPresenter(refreshView);
        // The footer is kept in a field as well as handed to the view.
        footerView = createRefreshFooter();

        refreshView.setRefreshList(createRefreshList());
        refreshView.setLoadingView(createLoadingView());
        refreshView.setRefreshHeader(createRefreshHeader());
        refreshView.setRefreshHeaderTip(createRefreshHeaderTip());
        refreshView.setRefreshFooter(footerView);
        refreshView.setEmptyView(createEmptyView());
        refreshView.setAdapter(createRefreshAdapter());
        refreshView.setAllowPullToRefresh(allowPullToRefresh());
        refreshView.setAllowLoadMore(allowLoadMore());

        ViewGroup container2 = root.findViewById(R.id.refresh_view_container);
        // Index 0 puts the RefreshView first among the container's children, so it draws beneath
        // any siblings and fills the container in both directions.
        container2.addView(refreshView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @LayoutRes
    public int getLayoutId() {
        return -1;
    }

    @Override
    public boolean allowPullToRefresh() {
        return true;
    }

    @Override
    public boolean allowLoadMore() {
        return true;
    }

    @Override
    public abstract IRefreshAdapter<Item> createRefreshAdapter();

    @Override
    public abstract IRefreshList createRefreshList();

    public abstract IRefreshPagePresenter<Item> createRefreshPagePresenter();

    /**
     * {@link LoadingPlaceHolderView} will be created if you don't override this function
     */
    @Override
    public View createLoadingView() {
        return new LoadingPlaceHolderView(getContext());
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        // When load more is off, this returns null and setRefreshFooter receives null.
        if (allowLoadMore()) {
            return new RefreshFooterView();
        }
        return null;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        // Every tap on the empty view goes to the subclass's onEmptyViewClick.
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyRefreshView;
    }

    @Override
    public IRefreshHeaderPresenter.IRefreshHeaderView createRefreshHeader() {
        return RefreshHeader.create(getContext());
    }

    @Override
    public IRefreshHeaderTipPresenter.IRefreshHeaderTipView createRefreshHeaderTip() {
        return RefreshHeaderTip.create(getContext());
    }

    public abstract void onEmptyViewClick();

    @CallSuper
    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        isVisibleToUser = false;
        refreshView.onPause();
        // The event is pushed only when the lifecycle is a LifecycleRegistry. This lets the
        // observers, the presenter among them, follow visibility changes and not only the
        // fragment's own lifecycle.
        if (getLifecycle() instanceof LifecycleRegistry) {
            ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    public void onFirstTimeVisibleToUser() {

    }

    /**
     * onViewCreated calls this after the presenter is registered as an observer. An override that
     * skips super leaves the presenter uninitialized.
     */
    public void onInitialize() {
        presenter.initialize();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the view is started, then the presenter is observed, then it is
        // initialized.
        refreshView.onCreate();
        getLifecycle().addObserver(presenter);
        onInitialize();
    }

    @CallSuper
    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        isVisibleToUser = true;
        hasEverBeenVisibleToUser = true;
        if (isFirstTimeVisibleToUserInViewPager) {
            onFirstTimeVisibleToUser();
            isFirstTimeVisibleToUserInViewPager = false;
        }
        refreshView.onResume();
        // This mirrors onInVisibleToUser, with ON_RESUME in place of ON_PAUSE.
        if (getLifecycle() instanceof LifecycleRegistry) {
            ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        // Data is refreshed on every show, not only the first.
        presenter.updateData();
    }

    @Override
    public void onDestroyView() {
        refreshView.onDestroy();
        // Removed observers get no ON_DESTROY, so the presenter of this view is destroyed here.
        presenter.destroy();
        // The fragment's lifecycle outlives this view. Removing the observer stops the old
        // presenter from getting events after the view is gone.
        getLifecycle().removeObserver(presenter);
        super.onDestroyView();
    }
}
