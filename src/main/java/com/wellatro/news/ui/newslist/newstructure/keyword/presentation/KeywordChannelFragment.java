/*
 * Hosts a keyword channel list as a fragment. newInstance stores the KeywordData in the fragment's
 * arguments, and onCreateView builds a dependency component from that data, injects the presenter,
 * adapter and list view, and wires them together before calling the base onCreateView. The create
 * methods overridden here hand those injected objects to the base refresh fragment.
 * allowPullToRefresh returns false, and the empty-view click retries through the presenter. The
 * fragment also reports how long each refresh took, bucketed by duration.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.inject.DaggerKeywordChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.keyword.inject.KeywordChannelModule;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.EventTracker;

/**
 * 关键词频道
 */

public class KeywordChannelFragment extends BaseRefreshReportFragment<Card> implements IKeywordChannelPresenter.IKeywordChannelView, RefreshView.OnForceRefreshCompleteListener {
    /**
     * Held until onCreateView passes it to the presenter, so it must be set before the view is
     * created to take effect.
     */
    private KeywordChannelPresenter.OnKeywordInfoUpdateListener onKeywordInfoUpdateListener;
    @Inject
    public KeywordChannelPresenter presenter;

    @Inject
    public INewsAdapter newsAdapter;

    @Inject
    public INewsListV2 newsListView;

    /**
     * This is the only path shown that fills the keyword_data argument that getDataFromArgs reads
     * back.
     */
    public static KeywordChannelFragment newInstance(KeywordData keywordData) {
        KeywordChannelFragment fragment = new KeywordChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("keyword_data", keywordData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        final IRefreshEmptyViewPresenter.IRefreshEmptyView emptyView = super.createEmptyView();
        // Replaces the base error text with a string resource looked up by its numeric id.
        emptyView.setErrorStr(getResources().getString(2131821026));
        return emptyView;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        // Relies on injection having run in onCreateView. The adapter is given the presenter
        // before it is returned.
        newsAdapter.setPresenter(presenter);
        return newsAdapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    /**
     * Returns null if the key is missing and fails if no arguments bundle was set, so the fragment
     * should be created through newInstance.
     */
    public KeywordData getDataFromArgs() {
        return (KeywordData) getArguments().getSerializable("keyword_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built on every view creation, so each run of onCreateView replaces the injected
        // presenter, adapter and list view with new ones made from the current arguments.
        KeywordChannelModule keywordChannelModule = new KeywordChannelModule(getContext(), getDataFromArgs());
        DaggerKeywordChannelComponent.builder().keywordChannelModule(keywordChannelModule).build().inject(this);

        // This wiring must happen before super.onCreateView because the create methods return
        // these injected fields. setView(this) resolves to the presenter's KeywordChannelFragment
        // overload, which also records this fragment as the lifecycle owner.
        presenter.setOnKeywordInfoUpdateListener(onKeywordInfoUpdateListener);
        presenter.setView(this);
        presenter.setNewsAdapter(newsAdapter);
        presenter.setNewsListView(newsListView);

        final View view = super.onCreateView(inflater, container, savedInstanceState);

        refreshView.setOnForceRefreshCompleteListener(this);

        return view;
    }

    @Override
    public void onEmptyViewClick() {
        // Retries with the loading animation, the same path the initial load takes.
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void onForceRefreshComplete1(boolean useCache, RefreshState leftState, RefreshState rightState) {

    }

    @Override
    public void onForceRefreshComplete2(boolean useCache, RefreshState leftState, RefreshState rightState) {

    }

    @Override
    public void onForceRefreshComplete3(boolean useCache, RefreshState leftState, RefreshState rightState) {

    }

    @Override
    public void onRefreshComplete(long durationMs, boolean isSuccess) {
        // The label reflects the outcome and the bucket reflects the duration, with inclusive
        // upper bounds. For example, a successful 450 ms refresh sends label
        // success_refresh_duration_3 with bucket duration_300~600, and exactly 300 ms falls in
        // duration_0~300. Anything above 20000 ms goes to the last bucket.
        String isSuccessString = isSuccess ? "success" : "fail";
        String label = isSuccessString + "_refresh_duration_3";
        // 打点时间细化
        if (durationMs > 0 && durationMs <= 300) {
            EventTracker.reportEvent(null, "keywordRefreshDuration", label, "duration_0~300");
        } else if (durationMs > 300 && durationMs <= 600) {
            EventTracker.reportEvent(null, "keywordRefreshDuration", label, "duration_300~600");
        } else if (durationMs > 600 && durationMs <= 1000) {
            EventTracker.reportEvent(null, "keywordRefreshDuration", label, "duration_600~1000");
        } else if (durationMs > 1000 && durationMs <= 2000) {
            EventTracker.reportEvent(null, "keywordRefreshDuration", label, "duration_1000~2000");
        } else if (durationMs > 2000 && durationMs <= 5000) {
            EventTracker.reportEvent(null, "keywordRefreshDuration", label, "duration_2000~5000");
        } else if (durationMs > 5000 && durationMs <= 10000) {
            EventTracker.reportEvent(null, "keywordRefreshDuration", label, "duration_5000~10000");
        } else if (durationMs > 10000 && durationMs <= 20000) {
            EventTracker.reportEvent(null, "keywordRefreshDuration", label, "duration_10000~20000");
        } else {
            EventTracker.reportEvent(null, "keywordRefreshDuration", label, "duration_20000~");
        }
    }

    @Override
    public void onUseRefreshCompleteFunction(RefreshState leftState, RefreshState rightState, boolean useForceRefresh) {

    }

    public void setOnKeywordInfoUpdateListener(KeywordChannelPresenter.OnKeywordInfoUpdateListener onKeywordInfoUpdateListener) {
        this.onKeywordInfoUpdateListener = onKeywordInfoUpdateListener;
    }
}
