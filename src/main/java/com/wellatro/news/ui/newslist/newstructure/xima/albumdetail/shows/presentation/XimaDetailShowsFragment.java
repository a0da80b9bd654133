/*
 * Shows the track list of one album on top of BaseRefreshReportFragment. onCreateView reads the
 * doc id, request start and report element from the arguments, builds a fresh component for those
 * values, and injects the presenter, list view and adapter before calling the base class. The
 * create* hooks then simply return those injected objects. The fragment also reports the order
 * number of the first visible track and releases the adapter's registrations in onDestroy.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.inject.DaggerXimaDetailShowsComponent;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.inject.XimaDetailShowsModule;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import javax.inject.Inject;

import unnamed.ChannelStayElementBuilder;

public class XimaDetailShowsFragment extends BaseRefreshReportFragment<AlbumBean.Tracks> {

    @Inject
    public XimaDetailShowsPresenter presenter;
    @Inject
    public XimaDetailShowsRefreshListView listView;
    @Inject
    public XimaDetailShowsAdapter adapter;
    private Bundle mBundle;

    /**
     * The arguments should carry docId, request_start and media_report_element, which onCreateView
     * reads back.
     */
    public static XimaDetailShowsFragment newInstance(Bundle extras) {
        XimaDetailShowsFragment fragment = new XimaDetailShowsFragment();
        fragment.setArguments(extras);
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

    /**
     * 获取第一个可见条目的order_num，没有则返回0
     */
    public int getRefreshListFirstVisibleTrackOrderNum() {
        // Returns early for an empty list, where there is no position to look up.
        if (adapter.isEmpty()) {
            return 0;
        }
        // The list view's layout manager must be a CrashCatcherLinearLayoutManager, or this cast
        // throws.
        CrashCatcherLinearLayoutManager linearLayoutManager = (CrashCatcherLinearLayoutManager) listView.getLayoutManager();
        // Can return NO_POSITION (-1) while no item is laid out; that case returns 0.
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstItemPosition < 0) {
            return 0;
        }
        // The layout position is used directly as a dataList index.
        AlbumBean.Tracks tracks = adapter.getData().get(firstItemPosition);
        return tracks.getOrder_num();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBundle = getArguments();
        // Arguments must be set, as newInstance does. A missing request_start key reads as 0.
        String docId = mBundle.getString("docId");
        int requestStart = mBundle.getInt("request_start");
        // Negative starts are clamped before they reach the module; for example, -3 becomes 0.
        if (requestStart < 0) {
            requestStart = 0;
        }
        // This must run before super.onCreateView, because the create* methods return the injected
        // fields, which stay null until this line. A new component is built on every call, so a
        // recreated view gets a new presenter, adapter and list view.
        DaggerXimaDetailShowsComponent
                .builder()
                .ximaDetailShowsModule(new XimaDetailShowsModule(getContext(), docId, requestStart))
                .build().inject(this);
        // Set before any row binds, since every bind passes this element on to the row.
        adapter.setMediaReportElement((MediaReportElement) mBundle.getSerializable("media_report_element"));
        super.stayElement = ChannelStayElementBuilder.newBuilder(42).setDocId(docId).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // After the base teardown, releases the adapter's player listener, receiver and EventBus
        // registration.
        super.onDestroy();
        adapter.onDestroy();
    }

    @Override
    public void onEmptyViewClick() {
        // Tapping the empty or error view asks the presenter to fetch again.
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public XimaDetailShowsAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public XimaDetailShowsRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public XimaDetailShowsPresenter createRefreshPagePresenter() {
        // The presenter receives its view here, when the hook is called, rather than at injection
        // time.
        presenter.setView(this);
        return presenter;
    }
}
