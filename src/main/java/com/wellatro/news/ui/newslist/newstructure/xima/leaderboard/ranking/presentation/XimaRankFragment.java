/*
 * Shows one ranking list and wires its adapter, list view and presenter through a Dagger component
 * built from the fragment arguments. onCreateView reads the serialized ranking result, picks which
 * rank list id to load, builds the component and injects the three fields before handing off to
 * the base fragment. The create* overrides return those injected objects. Empty-view clicks route
 * back to presenter.sendRequestWhenReFetch.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankDataV2;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.XimaLeaderBoardDataHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.inject.DaggerXimaRankComponent;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.inject.XimaRankModule;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import javax.inject.Inject;

public class XimaRankFragment extends BaseRefreshReportFragment<AlbumBean> {

    /**
     * Static, so it holds the kind from whichever instance last ran onCreateView.
     */
    private static String mRankKind;
    @Inject
    public XimaRankAdapter adapter;
    private Bundle mBundle;
    private int id;
    private XimaRankDataV2.Result ximaRankDataResult;

    /**
     * The arguments must carry a XimaRankDataV2.Result under "ximarankdata_result" and a
     * MediaReportElement under "media_report_element", because onCreateView reads both.
     */
    public static XimaRankFragment newInstance(Bundle arguments) {
        XimaRankFragment xrf = new XimaRankFragment();
        xrf.setArguments(arguments);
        return xrf;
    }

    @Inject
    public XimaRankRefreshListView listView;

    @Inject
    public XimaRankPresenter presenter;

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView mEmptyView = new EmptyRefreshView(getContext());
        mEmptyView.setErrorImg(2131231865);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XimaRankFragment.this.onEmptyViewClick();
            }
        });
        return mEmptyView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBundle = getArguments();
        ximaRankDataResult = (XimaRankDataV2.Result) mBundle.getSerializable("ximarankdata_result");
        mRankKind = ximaRankDataResult.getKind();
        // When the helper's current page key equals this result's key, the rank list at the stored
        // initial category index is used and that index is reset. Otherwise the first rank list is
        // used. For example, equal keys with index 2 load rankList.get(2)'s id. An empty rank list
        // throws IndexOutOfBoundsException.
        if (TextUtils.equals(XimaLeaderBoardDataHelper.getInstance().getCurrentPageKey(), ximaRankDataResult.getKey())) {
            id = ximaRankDataResult.getRankList().get(XimaLeaderBoardDataHelper.getInstance().getInitCategryIndex()).getRank_list_id();
            XimaLeaderBoardDataHelper.getInstance().resetInitCategryIndex();
        } else {
            id = ximaRankDataResult.getRankList().get(0).getRank_list_id();
        }
        // The create* methods return the adapter, listView and presenter fields, which stay null
        // until inject(this) runs.
        DaggerXimaRankComponent.builder()
                .ximaRankModule(new XimaRankModule(getContext(), id, mRankKind, (MediaReportElement) getArguments().getSerializable("media_report_element")))
                .build().inject(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public XimaRankAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public XimaRankRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public XimaRankPresenter createRefreshPagePresenter() {
        // The presenter uses this fragment as its lifecycle owner, and it reaches the adapter
        // through it when a rank change event arrives.
        presenter.setView(this);
        return presenter;
    }

}
