/*
 * Shows the user's liked cards in a pull-to-refresh list by plugging an injected list, adapter and
 * presenter into the base refresh fragment. onCreateView first injects those three fields through
 * the like-history component and only then calls the base onCreateView, so the fields are set
 * before the base class can reach them through the create methods. The empty view gets a
 * like-specific image and text, and the footer gets a finished-loading text. Tapping the empty
 * view asks the presenter to fetch again, and a fetch-success listener stored on the fragment is
 * copied to the presenter during onCreateView.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.likehistory.inject.LikeHistoryModule;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

public class LikeHistoryFragment extends BaseRefreshReportFragment<Card> {
    @Inject
    public INewsListV2 listView;
    @Inject
    public INewsAdapter adapter;
    @Inject
    public LikeHistoryPresenter presenter;

    public static LikeHistoryFragment newInstance() {
        return new LikeHistoryFragment();
    }

    @Override
    public boolean allowPullToRefresh() {
        return true;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        IRefreshEmptyViewPresenter.IRefreshEmptyView emptyView = super.createEmptyView();
        emptyView.setErrorImg(R.drawable.pullrefresh_collection_empty);
        emptyView.setErrorStr(getResources().getString(R.string.adapter_empty_like));
        return emptyView;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        // footerView is a field inherited from the base class. The null check leaves a null footer
        // as is and returns it without setting any finish text.
        footerView = super.createRefreshFooter();
        if (footerView != null)
            footerView.setLoadFinishText(R.string.pull_footer_fetch_complete_no_data);
        return footerView;
    }

    @Override
    public IRefreshList createRefreshList() {
        return listView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        // Hands the presenter this fragment before returning it, so the presenter's
        // getLifecycleOwner returns this fragment from then on.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before the listener line and before super.onCreateView, because both
        // rely on the injected presenter.
        LikeHistoryModule module = new LikeHistoryModule(getContext());
        RefreshComponentManager.getInstance().plusLikeHistoryComponent(module).inject(this);

        // The listener is read at this moment, so setOnDataFetchedSuccess must be called before
        // onCreateView. A later call only updates the fragment's field and never reaches the
        // presenter.
        presenter.setOnDataFetchedSuccess(onDataFetchedSuccessListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private LikeHistoryPresenter.OnDataFetchedSuccessListener onDataFetchedSuccessListener;

    public void setOnDataFetchedSuccess(LikeHistoryPresenter.OnDataFetchedSuccessListener l) {
        this.onDataFetchedSuccessListener = l;
    }
}
