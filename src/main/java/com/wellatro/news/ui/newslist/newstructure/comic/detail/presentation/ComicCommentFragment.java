/*
 * Shows the comment list for one comic album. newInstance stores the album in the arguments;
 * onCreateView first injects the adapter, list view and presenter from the hosting activity's
 * component, built from that album, and then lets the base fragment build the page. The base
 * class's create hooks link the parts: the presenter gets the adapter and this fragment as its
 * view, the adapter gets the list view, and the list view gets the presenter. Pull-to-refresh is
 * off, and load-more follows a flag that can be switched at runtime.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.inject.ComicDetailDataModule;

import javax.inject.Inject;

import unnamed.PageEnumHelper;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;

public class ComicCommentFragment extends BaseRefreshReportFragment<Object> implements PageEnumProvider {

    @Inject
    public ComicCommentAdapter adapter;

    @Inject
    public ComicCommentRefreshListView listView;

    @Inject
    public ComicCommentPresenter presenter;

    /**
     * Starts true; read by allowLoadMore and changed through setAllowLoadMoreAllComments.
     */
    private boolean allowLoadMoreAllComments = true;

    private void injectFragment() {
        FragmentActivity activity = getActivity();
        // Injection happens only inside a ComicAlbumDetailActivity; with any other host the
        // injected fields stay null.
        if (activity instanceof ComicAlbumDetailActivity) {
            ((ComicAlbumDetailActivity) activity).getComicDetailPageComponent()
                    .plusComicCommentFragment(parseData()).inject(this);
        }


    }

    public static ComicCommentFragment newInstance(ComicAlbum comicAlbum) {
        ComicCommentFragment fragment = new ComicCommentFragment();
        Bundle args = new Bundle();
        // The key must match the one read in parseData.
        args.putSerializable("comic_album", comicAlbum);
        fragment.setArguments(args);
        return fragment;
    }

    private ComicDetailDataModule parseData() {
        // Relies on the arguments set by newInstance; the album becomes the data module for this
        // fragment's component.
        ComicAlbum comicAlbum = (ComicAlbum) getArguments().getSerializable("comic_album");
        return new ComicDetailDataModule(comicAlbum);
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }


    @Override
    public boolean allowLoadMore() {
        return allowLoadMoreAllComments;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs first so the injected fields are set before the base class builds its
        // view.
        injectFragment();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getPageEnumId() {
        return 5027;
    }

    public String getPageName() {
        return null;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Sends the event with this page's enum id each time the fragment becomes visible.
        new ReportEvent.Builder(2301)
                .setPageEnumId(getPageEnumId())
                .report();
    }

    public void setAllowLoadMoreAllComments(boolean allowLoadMoreAllComments) {
        this.allowLoadMoreAllComments = allowLoadMoreAllComments;
        // Keeps the flag returned by allowLoadMore and the live refresh view in step.
        refreshView.setAllowLoadMore(allowLoadMoreAllComments);
    }

    @Override
    public ComicCommentAdapter createRefreshAdapter() {

        presenter.setAdapter(adapter);
        // The adapter needs this list view before its first setViewItemList.
        adapter.setRefreshListView(listView);
        return adapter;
    }

    @Override
    public ComicCommentRefreshListView createRefreshList() {
        listView.setCommentPresenter(presenter);
        return listView;
    }

    @Override
    public ComicCommentPresenter createRefreshPagePresenter() {
        presenter.setView(this);
        return presenter;
    }

    @Override
    public int getPageEnumIdIncludeFragment() {
        return PageEnumHelper.getPageEnumIdFor(this);
    }
}
