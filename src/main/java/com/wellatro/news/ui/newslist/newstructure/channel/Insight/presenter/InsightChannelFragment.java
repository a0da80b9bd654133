/*
 * Shows the Insight news channel as a refreshable list backed by an injected
 * InsightChannelPresenter. Visibility reaches the base class only when two flags agree:
 * parentVisible, set by channelVisible and channelInVisible, and isVisible, set by the fragment's
 * own visibility callbacks. onCreateView must inject and bind the presenter before the base view
 * is built. EventBus theme events reload the list, and app bar offsets choose which refresh
 * gestures are enabled.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter;

import com.wellatro.news.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelSubDataManager;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.footer.ChannelRefreshFooter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppBarOffsetObserver;
import unnamed.Logger2;
import unnamed.SubThemeEvent;

public class InsightChannelFragment extends BaseNormalChannelFragment implements AppBarOffsetObserver {
    private static final String TAG = "InsightChannelFragment";
    /**
     * Both this and isVisible must be true before the base class is told the fragment is visible.
     */
    private boolean parentVisible;

    private boolean isVisible;
    private int source;

    public static InsightChannelFragment newInstance(ChannelData data) {
        Bundle bundle = BaseChannelFragment.createArgus(data);
        InsightChannelFragment fragment = new InsightChannelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For example, with isVisible true and parentVisible false nothing happens until
     * channelVisible sets the second flag and calls here.
     */
    private void visibleStart() {
        if (parentVisible && isVisible) {
            super.onVisibleToUser();
            Logger2.info(TAG, "onVisibleToUser=" + getFakeTransInfo());
        }
    }

    /**
     * The base hook runs before parentVisible is cleared, so the check sees the state from before
     * the change; if either flag was already false, nothing is reported.
     */
    public void channelInVisible() {
        Logger2.debug(TAG, "channelInVisible start =" + parentVisible);
        if (parentVisible && isVisible) {
            super.onInVisibleToUser();
            Logger2.info(TAG, "channelInVisible=" + getFakeTransInfo());
        }
        parentVisible = false;
    }

    public void channelVisible() {
        parentVisible = true;
        Logger2.debug(TAG, "channelVisible start=" + getFakeTransInfo());
        visibleStart();
    }

    /**
     * There is no direct super call: the base hook is reached only through visibleStart, and only
     * once parentVisible is also true.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onVisibleToUser() {
        isVisible = true;
        visibleStart();
    }

    @Override
    public void onInVisibleToUser() {
        Logger2.debug(TAG, "channelInVisible start =" + getFakeTransInfo() + "parentVisible=" + parentVisible + "isVisible=" + isVisible);
        if (parentVisible && isVisible) {
            super.onInVisibleToUser();
            Logger2.info(TAG, "channelInVisible=" + getFakeTransInfo());
        }
        isVisible = false;
    }

    @Override
    public void onInitialize() {
        presenter.sendRequestWhenReFetch();
    }

    /**
     * Called by the presenter when a list request fails: it swaps the loading indicator and the
     * content for the retry view carrying the error.
     */
    public void showEmpty(Throwable throwable) {
        refreshView.hideLoading();
        refreshView.showRetry(throwable);
        refreshView.hideContentView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wellatro_common_refreshview;
    }

    /**
     * One string serves both the no-more-data and the load-finished texts; a null footer is
     * returned without configuration.
     */
    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        IRefreshFooterPresenter.IRefreshFooterView view = ChannelRefreshFooter.createInContentFooter();
        if (view != null) {
            view.setNoMoreDataResId(R.string.refresh_normal_footer_nomore);
            view.setLoadFinishText(R.string.refresh_normal_footer_nomore);
        }
        return view;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come first so that presenter exists before it is cast, bound to this view
        // and used by the base view; the cast fails if a presenter of another type is injected.
        final ChannelData data = getDataFromArgs();
        RefreshComponentManager.getInstance().plusInsightChannelComponent(new ChannelModule(getContext(), data)).inject(this);
        ((InsightChannelPresenter) presenter).setView(this);

        final View ret = super.onCreateView(inflater, container, savedInstanceState);

        // Set before the next line because getFakeTransInfo reads it.
        source = data.sourceType;
        stayElement.setExtraInfo(getFakeTransInfo());
        return ret;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubThemeEvent event) {
        // Type 1 subscribes and any other type unsubscribes; the change is recorded in the shared
        // manager, then the presenter reloads the list with a freshly built request.
        boolean subscribe = event.getType() == 1;
        InsightChannelSubDataManager.INSTANCE.subThemeId(event.getThemeId(), subscribe);
        if (presenter instanceof InsightChannelPresenter) {
            ((InsightChannelPresenter) presenter).updateLocalData();
        }
    }

    public String getFakeTransInfo() {
        // For example, source 10019 yields {"source_from":"insight_pin"}; sources other than 10018
        // and 10019 get an empty tag, and a JSON failure returns an empty string.
        String fromId = source == 10018 ? "insight_reco" : source == 10019 ? "insight_pin" : "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source_from", fromId);
            return jsonObject.toString();
        } catch (JSONException e) {
            Logger2.logException(e);
            return "";
        }
    }

    public boolean getParentVisible() {
        return parentVisible;
    }

    @Override
    public boolean hasEverBeenVisibleToUser() {
        return super.hasEverBeenVisibleToUser() && parentVisible;
    }

    @Override
    public void onAttach(Context context) {
        // Pairs with the unregister call in onDetach, so theme events arrive only while the
        // fragment is attached.
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void notifyAppBarVerticalOffset(int verticalOffset) {
        // Offset 0 lets allowLoadMore() set both load-more and the refresh layout; offset 1 lets
        // allowPullToRefresh() set both pull-to-refresh and the layout.
        if (verticalOffset == 0) {
            refreshView.setAllowLoadMore(allowLoadMore());
            refreshView.setEnableRefreshLayout(allowLoadMore());
        } else if (verticalOffset == 1) {
            refreshView.setAllowPullToRefresh(allowPullToRefresh());
            refreshView.setEnableRefreshLayout(allowPullToRefresh());
        } else {
            // any other state: refresh layout off, load more on, pull to refresh off
            refreshView.setEnableRefreshLayout(false);
            refreshView.setAllowLoadMore(true);
            refreshView.setAllowPullToRefresh(false);
        }
    }
}
