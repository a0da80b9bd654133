/*
 * Hosts the history list screen on top of BaseRefreshReportFragment. onCreateView builds a new
 * component from this fragment's Context and the MediaReportElement in its arguments, and injects
 * the adapter, list view and presenter before calling the base onCreateView. The create* overrides
 * hand those injected objects back to the base class, and createRefreshPagePresenter links the
 * presenter to this fragment. Pull-to-refresh and load-more are turned off, and tapping the empty
 * view asks the presenter to fetch again.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.inject.DaggerXimaHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.inject.XimaHistoryModule;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import javax.inject.Inject;

import unnamed.ChannelStayElementBuilder;
import unnamed.ReportEvent;

public class XimaHistoryFragment extends BaseRefreshReportFragment<XiMaHistoryBean> {

    @Inject
    public XimaHistoryAdapter adapter;
    @Inject
    public XimaHistoryRefreshListView listView;
    @Inject
    public XimaHistoryPresenter presenter;


    /**
     * The bundle must hold a Serializable MediaReportElement under "media_report_element", because
     * onCreateView casts that entry and passes it to the module.
     */
    public static XimaHistoryFragment newInstance(Bundle bundle){
        XimaHistoryFragment fragment = new XimaHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(2131231865);
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyRefreshView;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new component is built on every onCreateView, so a recreated view gets new presenter,
        // adapter and list view instances. Injection comes first so the fields are already set if
        // super.onCreateView asks for them through the create* methods.
        DaggerXimaHistoryComponent.builder()
                .ximaHistoryModule(new XimaHistoryModule(getContext(), (MediaReportElement) getArguments().getSerializable("media_report_element"))).build().inject(this);
        stayElement = ChannelStayElementBuilder.create(41).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The event is reported only when the fragment becomes visible, and before the base class
        // handles the change.
        if (isVisibleToUser){
            new ReportEvent.Builder(2301).setPage(306).report();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public XimaHistoryAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public XimaHistoryRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public XimaHistoryPresenter createRefreshPagePresenter() {
        // setView must run here, since the presenter's getLifecycleOwner returns null until it
        // does.
        presenter.setView(this);
        return presenter;
    }
}
