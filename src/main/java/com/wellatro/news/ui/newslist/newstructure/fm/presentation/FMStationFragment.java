/*
 * Shows one radio station list inside the shared refresh framework. onCreateView turns the from_id
 * and subtype arguments into GetStationsData and injects the presenter, adapter and list view
 * through an FMStationModule built from that data. It then links the presenter back to this
 * fragment, and only after that builds the base view. The create methods hand the injected objects
 * to the base class, and a tap on the empty view refetches through the presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.fm.inject.FMStationModule;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget.FMEmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Inject;

/**
 * A list of radio stations: the user's own or those of one classification, from the "from_id" and
 * "subtype" arguments.
 */
public class FMStationFragment extends BaseRefreshReportFragment<Card> {
    private static final String TAG = "FMStationFragment";
    /**
     * Package-visible so FMStationActivity can write the same argument keys that this fragment
     * reads.
     */
    static final String FROM_ID = "from_id";
    static final String SUBTYPE = "subtype";

    @Inject
    public FMStationPresenter presenter;
    @Inject
    public INewsAdapter adapter;
    @Inject
    public INewsListV2 listView;

    public static FMStationFragment newInstance(Bundle bundle) {
        FMStationFragment fragment = new FMStationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, the empty bundle yields from_id 0 (MY_STATIONS) and a null subtype,
        // so the user's own stations are requested.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        GetStationsData data = new GetStationsData(arguments.getInt(FROM_ID), arguments.getString(SUBTYPE));
        // The create methods below return these injected fields, so they return null if called
        // before this line has run.
        RefreshComponentManager.getInstance().plusFMStationFragment(new FMStationModule(getContext(), data, TAG)).inject(this);
        // Until this call the presenter's lifecycle owner is null, so it must come before anything
        // reads that owner.
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        FMEmptyRefreshView emptyView = new FMEmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.news_common_tip_none_fm);
        emptyView.setErrorStr(getString(R.string.news_common_tip_none_fm));
        // The error text and the default text are the same, so every empty state reads
        // identically.
        emptyView.setDefaultErrorStr(getString(R.string.news_common_tip_none_fm));
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyView;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return listView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }
}
