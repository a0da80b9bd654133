/*
 * Fragment that lists favorite comics with pull-to-refresh and load-more. onCreateView injects the
 * adapter, list view and presenter through a component built from the hosting activity, and only
 * then lets the base class build its view. The create* overrides hand back those injected objects.
 * The presenter drives edit mode back into the fragment through setEditMode and
 * notifyChangeEditMode.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicUtils;
import com.wellatro.news.ui.newslist.newstructure.comic.common.VerticalRecycleViewDecoration;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.inject.ComicFavoriteModule;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.ComicManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;

import javax.inject.Inject;

import unnamed.ChannelStayElementBuilder;
import unnamed.DensityUtils;
import unnamed.PageStatManager;
import unnamed.ReportEvent;

public class ComicFavoriteFragment extends BaseRefreshReportFragment<ComicFavoriteWithHistoryBean> {

    @Inject
    public ComicFavoriteAdapter adapter;
    @Inject
    public ComicFavoriteRefreshListView listView;
    @Inject
    public ComicFavoritePresenter presenter;

    public ComicFavoriteFragment() {
    }

    public static ComicFavoriteFragment newInstance() {
        return new ComicFavoriteFragment();
    }

    public ComicFavoritePresenter getManagePresenter() {
        return presenter;
    }

    public boolean isListAllSelected(int i) {
        // Compares the selected count with the adapter's row count. With 3 rows, 3 selected gives
        // true and 2 gives false. An empty list with nothing selected also gives true.
        return i == adapter.getUserItemCount();
    }

    public void notifyChangeEditMode() {
        // Rebinds all rows rather than single positions, after the presenter changes the selection
        // or the edit mode.
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Injection must come before super.onCreateView, because adapter, listView and presenter
        // stay null until inject runs.
        RefreshComponentManager.getInstance().plusComicFavoriteComponent(new ComicFavoriteModule(getActivity()))
                .inject(this);
        // stayElement is a base-class field, and it is set here before the view is built.
        stayElement = ChannelStayElementBuilder.create(29).build();
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Registers as the current fragment only when hosted by ComicManagerActivity. Any other
        // host skips this step, and the page reports below still run.
        if (this.getActivity() instanceof ComicManagerActivity) {
            ((ComicManagerActivity) getActivity()).setCurrentFragment(this);
        }
        new ReportEvent.Builder(2301).page(5025).send();
        PageStatManager.getInstance().onPageShown(29);
        ComicUtils.umengReport(getContext(), "ComicManagerFavorite");
    }

    public void setEditMode(boolean z) {
        // Entering edit mode turns off both pull-to-refresh and load-more, so the list is not
        // reloaded while items are being selected. Leaving edit mode turns both back on.
        this.refreshView.setAllowPullToRefresh(!z);
        this.refreshView.setAllowLoadMore(!z);
    }

    @Override
    public ComicFavoriteAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public ComicFavoriteRefreshListView createRefreshList() {
        // The same 15 dp, converted to pixels, serves as top and bottom padding and as the spacing
        // given to the item decoration. setClipToPadding(false) lets rows scroll through the
        // padded area.
        int dip2px = DensityUtils.dip2px(15.0f);
        listView.setPadding(0, dip2px, 0, dip2px);
        listView.setClipToPadding(false);
        listView.addItemDecoration(new VerticalRecycleViewDecoration(dip2px));
        return listView;
    }

    @Override
    public ComicFavoritePresenter createRefreshPagePresenter() {
        // setView must run before the presenter is used, because its dialog, lifecycle owner,
        // edit-mode and failure handling all read the fragment.
        presenter.setView(this);
        return presenter;
    }
}
