package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.inject.DaggerMiguFavoriteComponent;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.inject.MiguFavoriteModule;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.inject.DaggerMiguHistoryComponent;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.inject.MiguHistoryModule;
import com.wellatro.refreshcomponent.base.BaseRefreshFragment;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import javax.inject.Inject;

import unnamed.ReportEvent;

/**
 * Hosts the movie list of the personal page, as either the favorites or the history page chosen by
 * the "page_type" argument. onCreateView picks the Dagger component for that page type and injects
 * the list view, adapter and presenter before calling super. This order matters because
 * createRefreshAdapter, createRefreshList and createRefreshPagePresenter only return those fields
 * and would hand back null if called earlier. Afterwards, the presenter's type decides whether
 * load-more is allowed, whether a tap on the empty view refetches, and which page code is reported
 * when the page becomes visible.
 */
public class MiguMovieFragment extends BaseRefreshFragment<Card> {

    @Inject
    public MiguMovieRefreshListView listView;

    @Inject
    public MiguMovieAdapter adapter;

    /**
     * Passed as the second argument to both the favorites module and the history module.
     */
    public static final String VIDEO_ALBUM = "video_album";

    @Inject
    public MiguBasePresenter presenter;

    private Bundle mBundle;

    public MiguMovieFragment() {
    }

    /**
     * The bundle should carry an int under "page_type"; getInt reads a missing key as 0.
     */
    public static MiguMovieFragment newInstance(Bundle b) {
        MiguMovieFragment fragment = new MiguMovieFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public boolean allowLoadMore() {
        // Only the favorites presenter enables loading more; the history page never does.
        return presenter instanceof MiguFavoritePresenter;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // Hiding the page turns off edit mode on the host activity, so the mode does not carry
        // over to the next page.
        if (getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity) getActivity()).setIsInEditMode(false);
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // The host activity first receives this page's presenter, and then the presenter updates
        // whether editing is enabled.
        if (getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity) getActivity()).setPresenter(presenter);
            presenter.updateEditModeEnabled();
        }
        // Favorites and history report different fixed page codes under the same event id and
        // text.
        int type = presenter instanceof MiguFavoritePresenter ? 502 : 503;
        new ReportEvent.Builder(2301)
                .page(type)
                .text("影视")
                .send();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle b = getArguments();
        mBundle = b;
        // Any page_type other than the FAVORITE_PAGE ordinal, including 0 from a missing key when
        // that ordinal is not 0, builds the history component.
        if (mBundle.getInt("page_type") == MiguManagerActivity.PageType.FAVORITE_PAGE.ordinal()) {
            DaggerMiguFavoriteComponent.builder()
                    .miguFavoriteModule(new MiguFavoriteModule(getContext(), VIDEO_ALBUM))
                    .build().inject(this);
        } else {
            DaggerMiguHistoryComponent.builder()
                    .miguHistoryModule(new MiguHistoryModule(getContext(), VIDEO_ALBUM))
                    .build().inject(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView view = new EmptyRefreshView(getContext());
        view.setErrorImg(2131231572);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the favorites page refetches on a tap; on the history page the empty view
                // ignores clicks.
                if (presenter instanceof MiguFavoritePresenter) {
                    onEmptyViewClick();
                }
            }
        });
        return view;
    }

    @Override
    public MiguMovieAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public MiguMovieRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public MiguBasePresenter createRefreshPagePresenter() {
        // The view is attached before the presenter is returned, so the presenter can reach this
        // fragment from its first use.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        // The first load starts only when the page is first shown to the user, not when the
        // fragment is created.
        presenter.onRefresh();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
