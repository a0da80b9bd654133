/*
 * Hosts a list of Card items for one program listing. The listing's parameters arrive as a
 * serialized MiguFullProgramData in the fragment arguments. When its view is created, the fragment
 * reads them, builds a refresh component through RefreshComponentManager, receives its list view,
 * adapter and presenter by injection, and links the presenter back to itself. The create methods
 * then hand those injected objects to the refresh base class. Pull-to-refresh is off, a tap on the
 * empty view asks the presenter to refresh, and loaded items are passed up to the host activity.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguFullProgramListActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.inject.MiguFullProgramModule;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import javax.inject.Inject;

public class MiguFullProgramListFragment extends BaseRefreshReportFragment<Card> {

    private static final String TAG = "MiguFullProgramListFragment";

    @Inject
    public INewsListV2 newsListView;
    @Inject
    public INewsAdapter adapter;

    @Inject
    public MiguFullProgramPresenter presenter;

    private MiguFullProgramData miguFullProgramData;

    /**
     * The bundle should hold a Serializable under the key "miguFullProgramData", because
     * onCreateView reads it from there and casts it to MiguFullProgramData.
     */
    public static MiguFullProgramListFragment newInstance(Bundle arguments) {
        MiguFullProgramListFragment listFragment = new MiguFullProgramListFragment();
        listFragment.setArguments(arguments);
        return listFragment;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(2131231865);
        // Routes taps on the empty or error view to onEmptyViewClick, which makes the presenter
        // refresh with a loading animation.
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyRefreshView;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        // Stores the base footer in the inherited footerView field and sets its load-finish text
        // only when the base class returned one, so a null footer passes through unchanged.
        footerView = super.createRefreshFooter();
        if (footerView != null) {
            footerView.setLoadFinishText(2131821342);
        }
        return footerView;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The channel data wraps a newly built Channel; it goes into the module with TAG and the
        // program data, so the component can provide both to the presenter that builds the
        // request.
        ChannelData channelData = ChannelData.newBuilder()
                .channel(new Channel())
                .build();

        miguFullProgramData = (MiguFullProgramData) getArguments().getSerializable("miguFullProgramData");

        // Injection and setView happen before delegating to the base class, so the fields the
        // create methods return are already filled and the presenter can reach this fragment once
        // results arrive.
        RefreshComponentManager.getInstance()
                .plusMiguFullProgramComponent(new MiguFullProgramModule(getContext(), channelData, TAG, miguFullProgramData))
                .inject(this);
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.clickRefresh();
    }

    /**
     * The presenter calls this after a successful load; the instanceof check skips forwarding when
     * another activity hosts the fragment or getActivity() returns null.
     */
    public void onRefreshComplete(List<Card> itemList) {
        if (getActivity() instanceof MiguFullProgramListActivity) {
            ((MiguFullProgramListActivity) getActivity()).onFetchSuccess(itemList);
        }
    }
}
