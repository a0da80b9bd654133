/*
 * Shows the result list for one keyword channel, whose KeywordData arrives in the fragment
 * arguments through newInstance. onCreateView reads that data and picks one of three Dagger
 * components by cType and keyword. That component fills the injected fields, and the presenter is
 * wired to this view, the adapter and the list before the base fragment builds its view. The
 * create methods then hand those objects to the base class, and lifecycle and click callbacks are
 * forwarded to the presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.IEmptyViewPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.keyword.inject.DaggerSearchChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.keyword.inject.DaggerSearchChannelGridComponent;
import com.wellatro.news.ui.newslist.newstructure.keyword.inject.DaggerSearchKuaiShouComponent;
import com.wellatro.news.ui.newslist.newstructure.keyword.inject.KeywordChannelModule;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

import unnamed.FragmentVisibilityHelper;
import unnamed.NetworkUtil;
import unnamed.ResourceUtils;

public class SearchChannelFragment extends BaseRefreshReportFragment<Card> implements ISearchChannelPresenter.ISearchChannelView {

    /**
     * Compared with KeywordData.keyword in onCreateView to choose the grid component;
     * TextUtils.equals is case-sensitive, so the keyword must match exactly.
     */
    private static final String VINE_CHANNEL_NAME = "\u5c0f\u89c6\u9891";

    /**
     * The injected fields are public because SearchChannelFragment_MembersInjector assigns them
     * directly; they stay null until a component's inject runs in onCreateView.
     */
    @Inject
    public SearchChannelPresenter presenter;
    @Inject
    public INewsListV2 newsListView;
    @Inject
    public INewsAdapter newsAdapter;
    @Inject
    public EmptyViewWithRecommendChannelsView emptyView;
    @Inject
    public EmptyViewWithRecommendChannelPresenter emptyViewPresenter;

    /**
     * Stores the data under KEYWORD_DATA, where getDataFromArgs and createEmptyView read it back,
     * including after the system recreates the fragment from its saved arguments.
     */
    public static SearchChannelFragment newInstance(KeywordData data){
        SearchChannelFragment fragment = new SearchChannelFragment();
        Bundle args = new Bundle();
        args.putSerializable(KeywordData.KEYWORD_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Context context() {
        // getActivity returns null while the fragment is not attached, so a caller of context may
        // receive null.
        return getActivity();
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        // Returns the injected field, which is still null if this runs before the injection in
        // onCreateView.
        return newsAdapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        // Sets this fragment as the presenter's view again before returning it; presenter must
        // already be injected, or this throws NullPointerException.
        presenter.setView(this);
        return presenter;
    }

    public KeywordData getDataFromArgs() {
        // Precondition: the fragment was created through newInstance; without arguments,
        // getArguments returns null and this throws.
        return (KeywordData) getArguments().getSerializable(KeywordData.KEYWORD_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KeywordData data = getDataFromArgs();
        KeywordChannelModule module = new KeywordChannelModule(getContext(), data);
        // equalsIgnoreCase on the literal is false for a null cType, so a null falls through to
        // the keyword check. The cType test takes priority when both tests would match.
        if("micro".equalsIgnoreCase(data.cType)) {
            DaggerSearchKuaiShouComponent.builder()
                    .keywordChannelModule(module)
                    .build()
                    .inject(this);
        } else if(TextUtils.equals(VINE_CHANNEL_NAME, data.keyword)) {
            DaggerSearchChannelGridComponent.builder()
                    .keywordChannelModule(module)
                    .build()
                    .inject(this);
        } else {
            // Any other keyword, including null, uses the default component; every branch receives
            // the same KeywordChannelModule built from this context and data.
            DaggerSearchChannelComponent.builder()
                    .keywordChannelModule(module)
                    .build()
                    .inject(this);
        }
        // This wiring must come after inject, which fills these fields, and before
        // super.onCreateView, so it is in place before the base view is created.
        presenter.setView(this);
        presenter.setNewsAdapter(newsAdapter);
        presenter.setNewsListView(newsListView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.clickRefresh();

    }

    @Override
    public void onFirstTimeVisibleToUser() {
        presenter.firstTimeVisibleToUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Viewed ids are reported only when the fragment becomes hidden after having been visible
        // at least once; a fragment hidden before it ever showed reports nothing.
        if (hidden && hasEverBeenVisibleToUser()) {
            presenter.reportViewedIdsInNewsList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshView is inherited from the base fragment and is passed to the helper together
        // with this fragment on every resume.
        FragmentVisibilityHelper.onFragmentResume(this, refreshView);
    }

    @Override
    public void setErrorMsg(String errStr) {
        // The error string is always stored; only the image and text shown depend on connectivity.
        // With a network, the given message is shown; without one, a fixed resource image and
        // string are used.
        emptyView.setErrorStr(errStr);
        if (NetworkUtil.isNetworkConnected()) {
            emptyView.setErrorImg(2131231865);
            emptyView.setEmptyText(errStr);
        } else {
            emptyView.setErrorImg(2131232054);
            emptyView.setEmptyText(ResourceUtils.getString(2131821684));
        }
    }

    @Override
    public IEmptyViewPresenter.IEmptyView createEmptyView() {
        // Reads the same argument as getDataFromArgs, so the same newInstance precondition applies
        // here.
        KeywordData keywordData = (KeywordData) getArguments().getSerializable(KeywordData.KEYWORD_DATA);
        emptyViewPresenter.setEmptyViewData(EmptyViewData.fromKeywordData(keywordData));
        emptyViewPresenter.setView(emptyView);
        // Links the view and its presenter in both directions: presenter to view on the line
        // above, view to presenter here.
        emptyView.setPresenter(emptyViewPresenter);
        // Starts with the same image and text that setErrorMsg uses when no network is connected,
        // until setErrorMsg replaces them.
        emptyView.setErrorImg(2131232054);
        emptyView.setEmptyText(ResourceUtils.getString(2131821684));
        // A tap anywhere on the empty view goes through onEmptyViewClick to
        // presenter.clickRefresh.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyView;
    }

    @Override
    public boolean allowPullToRefresh() {
        // Pull-to-refresh is off for this screen; a reload can still be started by tapping the
        // empty view.
        return false;
    }

}
