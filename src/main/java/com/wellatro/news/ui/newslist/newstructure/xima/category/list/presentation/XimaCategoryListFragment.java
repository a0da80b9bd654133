/*
 * Shows the album list of one category with a drop-down filter menu above it. onCreateView reads
 * the category id, name, refresh flag and report element from the arguments, builds the Dagger
 * component that injects the list view, presenter and adapter, and wires them into the presenter
 * before the base class inflates the layout. Picks in the filter menu flow through onFilterDone to
 * the presenter, which refetches. The presenter calls back setDownMenuData, setDownMenuVisibility
 * and onScrollDown to keep the menu in step with the list.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.customwidgets.filter.DropDownMenu;
import com.wellatro.news.R;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.inject.DaggerXimaCategoryListComponent;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.inject.XimaCategoryListModule;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import java.util.List;

import javax.inject.Inject;

import unnamed.DropMenuAdapter;
import unnamed.FilterListener;

public class XimaCategoryListFragment extends BaseRefreshReportFragment<AlbumBean> implements FilterListener {

    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";
    /**
     * A missing key reads as false through getBoolean. That turns pull-to-refresh off and turns
     * the search card on.
     */
    public static final String CATEGORY_ALLOW_REFRESH = "category_need_refresh";
    private DropDownMenu dropDownMenu;
    private DropMenuAdapter dropMenuAdapter;

    @Inject public XimaCategoryListRefreshListView listView;
    @Inject public XimaCategoryListPresenter presenter;
    @Inject public XimaCategoryListAdapter adapter;
    private boolean isNeedRefresh;
    private Bundle mBundle;

    /**
     * Needs the inflated root from super.onCreateView, since drop_down_menu is looked up in it.
     * The fragment itself is passed as the FilterListener.
     */
    private void initChildView(View root) {
        dropDownMenu = root.findViewById(R.id.drop_down_menu);
        dropMenuAdapter = new DropMenuAdapter(getContext(), "综合排序", this);

        dropDownMenu.setMenuAdapter(dropMenuAdapter);
    }

    public static XimaCategoryListFragment newInstance(Bundle bundle) {
        XimaCategoryListFragment fragment = new XimaCategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean allowPullToRefresh() {
        // Set from the arguments in onCreateView.
        return isNeedRefresh;
    }

    @Override
    public void onEmptyViewClick() {
        // Refetches with the loading animation, the same path as the presenter's clickRefresh.
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView view = new EmptyRefreshView(getContext());
        view.setErrorImg(R.drawable.icon_nothing);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ximalaya_category_list_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must already be set, for example through newInstance, because the bundle is
        // read right away.
        mBundle = getArguments();
        String categoryId = mBundle.getString(CATEGORY_ID);
        isNeedRefresh = mBundle.getBoolean(CATEGORY_ALLOW_REFRESH);
        // Injection must come first, since presenter, adapter and listView stay null until inject
        // returns.
        DaggerXimaCategoryListComponent.builder()
                .ximaCategoryListModule(new XimaCategoryListModule(getContext(), categoryId))
                .build()
                .inject(this);
        // setView must come before setNewsListView, because the scroll listener added there calls
        // back into this fragment.
        presenter.setView(this);
        presenter.setNewsAdapter(adapter);
        presenter.setNewsListView(listView);
        adapter.setCategoryName(mBundle == null ? "" : mBundle.getString(CATEGORY_NAME));
        adapter.setMediaReportElement((MediaReportElement) mBundle.getSerializable("media_report_element"));
        // Asks for the search card exactly when pull-to-refresh is off.
        adapter.isNeedSearch(!isNeedRefresh);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initChildView(view);
        return view;
    }

    @Override
    public XimaCategoryListAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public XimaCategoryListRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public XimaCategoryListPresenter createRefreshPagePresenter() {
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void onFilterDone(List list) {
        // Closes the menu before the presenter starts the refetch.
        dropDownMenu.closeMenu();
        presenter.onFilterDone(list);
    }


    /**
     * status is a View visibility constant, and it is written only when it differs from the
     * current value.
     */
    public void setDownMenuVisibility(int status) {
        if (dropDownMenu.getVisibility() != status) {
            dropDownMenu.setVisibility(status);
        }
    }

    public void onScrollDown() {
        if (dropDownMenu != null) dropDownMenu.collapse();
    }

    @Override
    public void onDestroyView() {
        // Releases the menu before the base class tears down the view.
        dropDownMenu.release();
        super.onDestroyView();
    }

    /**
     * Called by the presenter when the adapter gets a list with a filter card. dropMenuAdapter is
     * null until initChildView has run.
     */
    public void setDownMenuData(List<List<XiMaFilterBean.FilterUnitBean>> downMenuData) {
        if (dropMenuAdapter != null) {
            dropMenuAdapter.setFilterData(downMenuData);
        }
        dropDownMenu.closeMenu();
    }
}
