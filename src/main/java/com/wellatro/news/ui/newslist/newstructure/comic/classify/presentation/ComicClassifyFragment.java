/*
 * Hosts the comic classify list page. onCreate injects the adapter, list view and presenter, and
 * the create* overrides hand those injected objects out; createRefreshPagePresenter also links the
 * presenter to this fragment, the adapter and the list. onCreateView finds a drop-down filter menu
 * in the inflated view and attaches a menu adapter with this fragment as its FilterListener. The
 * presenter drives the menu through setDownMenuData, setDownMenuVisibility and onScrollDown.
 * Injection must finish before the create* methods run, because they return the injected fields.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.customwidgets.filter.DropDownMenu;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ComicClassifyActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.inject.ComicClassifyModule;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.inject.DaggerComicClassifyComponent;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ui.ComicClassifyFilterHolder;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

import java.util.List;

import javax.inject.Inject;

import unnamed.DropMenuAdapter;
import unnamed.FilterListener;
import unnamed.ReportEvent;

public class ComicClassifyFragment extends BaseRefreshReportFragment<ComicAlbum> implements FilterListener {
    @Inject
    public ComicClassifyAdapter adapter;

    @Inject
    public ComicClassifyRefreshListView listView;
    @Inject
    public ComicClassifyPresenter presenter;

    /**
     * Null until initChildView runs on a non-null view. getDownMenuVisibility, setDownMenuData,
     * setDownMenuVisibility and onFilterDone all use it without a null check.
     */
    private DropDownMenu dropDownMenu;
    /**
     * Stays null if the inflated view was null; setDownMenuData then skips filling it.
     */
    private DropMenuAdapter dropMenuAdapter;

    public static ComicClassifyFragment newInstance() {
        return new ComicClassifyFragment();
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        // The base footer may be null. The load-finished and no-more-data states share the same
        // text resource.
        IRefreshFooterPresenter.IRefreshFooterView footerView = super.createRefreshFooter();
        if (footerView != null) {
            footerView.setLoadFinishText(2131820871);
            footerView.setNoMoreDataResId(2131820871);
        }
        return footerView;
    }

    @Override
    public ComicClassifyAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public ComicClassifyRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public ComicClassifyPresenter createRefreshPagePresenter() {
        // setNewsListView installs a scroll listener that reads the adapter and the view, so both
        // are set before it.
        presenter.setView(this);
        presenter.setNewsAdapter(adapter);
        presenter.setNewsListView(listView);
        return presenter;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131560281;
    }

    public int getDownMenuVisibility() {
        return dropDownMenu.getVisibility();
    }

    /**
     * Reached from the presenter's scroll listener on every vertical scroll step; it does nothing
     * if the menu was never found.
     */
    public void onScrollDown() {
        if (dropDownMenu != null) {
            dropDownMenu.collapse();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate so the adapter, listView and presenter fields are filled
        // before they are used.
        injectFragment();
    }

    private void injectFragment() {
        DaggerComicClassifyComponent.builder()
                .comicClassifyModule(new ComicClassifyModule(getContext()))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initChildView(view);
        return view;
    }

    private void initChildView(View view) {
        // When the base class returns no view, the menu and its adapter stay null.
        if (view == null) {
            return;
        }
        dropDownMenu = view.findViewById(2131363070);

        // This fragment is passed as the FilterListener; its onFilterDone below forwards the
        // choices to the presenter.
        dropMenuAdapter = new DropMenuAdapter(getContext(), "全部", this);
        dropDownMenu.setMenuAdapter(dropMenuAdapter);
    }

    @Override
    public void onEmptyViewClick() {
        // Retries with the current request unchanged, so the page and the filters stay as they
        // are.
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        super.onFirstTimeVisibleToUser();
        new ReportEvent.Builder(2301)
                .page(5023)
                .submit();
    }

    /**
     * Reached from the presenter when the adapter gets a list that starts with a filter card. The
     * menu is closed even when its adapter is null.
     */
    public void setDownMenuData(List dataList) {
        if (dropMenuAdapter != null) {
            dropMenuAdapter.setData(dataList);
        }
        dropDownMenu.close();
    }

    public void setDownMenuVisibility(int visibilityState) {
        if (dropDownMenu.getVisibility() != visibilityState) {
            dropDownMenu.setVisibility(visibilityState);
        }
    }

    @Override
    public void onFilterDone(List dataList) {
        // Resets a static flag shared by every ComicClassifyFilterHolder, then closes the menu and
        // lets the presenter refetch page 1 with the chosen filters.
        ComicClassifyFilterHolder.expand = false;
        dropDownMenu.close();
        presenter.onFilterDone(dataList);
    }

    public void setFilterCheckedTextViewVisibility(int visibilityState) {
        // Acts only when hosted by ComicClassifyActivity; in any other activity the call does
        // nothing.
        if (getActivity() instanceof ComicClassifyActivity) {
            ((ComicClassifyActivity) getActivity()).setFilterCheckedTextViewVisibility(visibilityState);
        }
    }
}
