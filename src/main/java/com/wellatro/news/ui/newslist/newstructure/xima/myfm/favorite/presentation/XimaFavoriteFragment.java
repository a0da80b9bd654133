/*
 * Screen that lists favorites, built on BaseRefreshReportFragment. onCreateView builds the Dagger
 * component from the context and the serialized MediaReportElement in the arguments, injects the
 * presenter, list view and adapter, and only then calls the base class. The create* methods return
 * those injected objects. createRefreshPagePresenter also connects the presenter back to this
 * fragment, which the presenter needs before it can show or hide the progress layout. onDetach
 * releases the adapter's receiver, and clicks on the empty view ask the presenter to fetch again.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.inject.DaggerXimaFavoriteComponent;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.inject.XimaFavoriteModule;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import javax.inject.Inject;

import unnamed.ChannelStayElementBuilder;
import unnamed.ReportEvent;

public class XimaFavoriteFragment extends BaseRefreshReportFragment<XiMaFavoriteBean> {

    /**
     * The injected fields stay null until onCreateView runs the component.
     */
    @Inject
    public XimaFavoritePresenter presenter;
    @Inject
    public XimaFavoriteRefreshListView listView;
    @Inject
    public XimaFavoriteAdapter adapter;

    private View progressLayout;

    public XimaFavoriteFragment() {
    }

    /**
     * The bundle is read in onCreateView, which expects a serializable MediaReportElement under
     * media_report_element, so pass these arguments before the view is created.
     */
    public static XimaFavoriteFragment newInstance(Bundle bundle) {
        XimaFavoriteFragment fragment = new XimaFavoriteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to run before super.onCreateView so the create* methods return the
        // injected objects and not null.
        DaggerXimaFavoriteComponent.builder()
                .ximaFavoriteModule(new XimaFavoriteModule(getContext(), (MediaReportElement) getArguments().getSerializable("media_report_element")))
                .build()
                .inject(this);
        stayElement = ChannelStayElementBuilder.forChannel(39).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The guard covers a detach that happens before onCreateView injected the adapter.
        if (adapter != null) {
            adapter.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131559400;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(2131231865);
        // A tap anywhere on the empty view starts a new fetch.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyView;
    }

    @Override
    public void onEmptyViewClick() {
        // The fetch goes through the presenter, which refreshes with the loading animation.
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public boolean allowPullToRefresh() {
        // Pull to refresh is turned off, so reloads come only from the empty view, events and the
        // presenter's own actions.
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressLayout = view.findViewById(2131364941);
        // INVISIBLE hides the progress layout but keeps its space in the layout.
        progressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            new ReportEvent.Builder(2301).setAction(304).send();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showLoading(boolean show) {
        // Calls made before onViewCreated find no layout and are ignored.
        if (progressLayout == null) {
            return;
        }
        progressLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public XimaFavoriteAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public XimaFavoriteRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public XimaFavoritePresenter createRefreshPagePresenter() {
        // The presenter needs this view before it shows loading or passes a lifecycle owner to its
        // use cases, so the view is set here when the presenter is handed out.
        presenter.setView(this);
        return presenter;
    }
}
