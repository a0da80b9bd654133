/*
 * Hosts the paid list screen. onCreateView builds an injection component from the Context and a
 * MediaReportElement read from the arguments, injects the presenter, list view and adapter, and
 * then defers to the base refresh fragment, which receives them through the create* methods.
 * Loading more and pull-to-refresh are both turned off, so data arrives only through presenter
 * requests such as the retry started from the empty view.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.inject.DaggerXimaPaidComponent;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.inject.XimaPaidModule;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import javax.inject.Inject;

import unnamed.ChannelStayElementBuilder;
import unnamed.ReportEvent;

public class XimaPaidFragment extends BaseRefreshReportFragment<XiMaPaidBean> {
    @Inject
    public XimaPaidPresenter presenter;

    @Inject
    public XimaPaidRefreshListView listView;

    @Inject
    public XimaPaidAdapter adapter;

    /**
     * The arguments must carry a Serializable MediaReportElement under "media_report_element",
     * because onCreateView reads it from there.
     */
    public static XimaPaidFragment newInstance(Bundle args) {
        XimaPaidFragment paidFragment = new XimaPaidFragment();
        paidFragment.setArguments(args);
        return paidFragment;
    }


    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView mEmptyView = new EmptyRefreshView(getContext());
        mEmptyView.setErrorImg(2131231865);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click triggers a retry only when the empty view reports that it can retry;
                // otherwise the click is ignored.
                if (((EmptyRefreshView) v).getCanRetry()) {
                    onEmptyViewClick();
                }
            }
        });
        return mEmptyView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreateView because the create* methods return the
        // injected fields, and those fields stay null until this point.
        DaggerXimaPaidComponent.builder()
                .ximaPaidModule(new XimaPaidModule(getContext(), (MediaReportElement) getArguments().getSerializable("media_report_element")))
                .build()
                .inject(this);
        // stayElement belongs to the base class and is rebuilt each time the view is created.
        stayElement = ChannelStayElementBuilder.of(40).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A report event is sent each time the page becomes visible to the user; becoming hidden
        // sends nothing.
        if (isVisibleToUser) {
            new ReportEvent.Builder(2301).setPosition(305).report();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public XimaPaidAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public XimaPaidRefreshListView createRefreshList() {
        return listView;
    }

    /**
     * The presenter receives this fragment, which it then returns as its lifecycle owner.
     */
    @Override
    public XimaPaidPresenter createRefreshPagePresenter() {
        presenter.setView(this);
        return presenter;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }
}
