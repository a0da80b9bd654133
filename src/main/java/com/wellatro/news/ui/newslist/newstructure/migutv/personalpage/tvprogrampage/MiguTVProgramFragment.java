/*
 * Fragment showing the TV channel list for either the favorites page or the history page, selected
 * by the "page_type" argument. onCreateView builds the matching Dagger component and injects the
 * adapter, presenter and list view, then the base refresh fragment receives them through the
 * create methods. While visible, the fragment registers its presenter with a MiguManagerActivity
 * host and sends a page report. When hidden, it turns off the host's edit mode.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage;

import android.app.Activity;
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

public class MiguTVProgramFragment extends BaseRefreshFragment<Card> {
    /**
     * Passed to whichever favorite or history module onCreateView builds.
     */
    public static final String TVSTATION = "tvstation";
    @Inject
    public MiguTVProgramAdapter adapter;
    @Inject
    public MiguBasePresenter presenter;
    @Inject
    public MiguTVProgramRefreshListView listView;
    private Bundle mBundle;


    /**
     * onCreateView reads "page_type" from these arguments, so callers must supply a bundle
     * containing it.
     */
    public static MiguTVProgramFragment newInstance(@Nullable Bundle bundle) {
        MiguTVProgramFragment fragment = new MiguTVProgramFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean allowLoadMore() {
        // Only the favorites page pages in more data; history loads once.
        return presenter instanceof MiguFavoritePresenter;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(2131231572);
        // Tapping the empty view retries only on the favorites page; on history it does nothing.
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter instanceof MiguFavoritePresenter) {
                    MiguTVProgramFragment.this.onEmptyViewClick();
                }
            }
        });
        return emptyRefreshView;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBundle = getArguments();
        // Any page_type other than the FAVORITE_PAGE ordinal falls through to the history
        // component. Injection runs before super.onCreateView so all injected fields are set
        // before base view creation.
        if (mBundle.getInt("page_type") == MiguManagerActivity.PageType.FAVORITE_PAGE.ordinal()) {
            DaggerMiguFavoriteComponent.builder().miguFavoriteModule(
                    new MiguFavoriteModule(getContext(), TVSTATION)).build().inject(this);
        } else {
            DaggerMiguHistoryComponent.builder().miguHistoryModule(
                    new MiguHistoryModule(getContext(), TVSTATION)).build().inject(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        // The first load is deferred until the page is first shown.
        presenter.onRefresh();
    }

    @Override
    public void onInVisibleToUser() {
        // Leaving the page switches the host activity out of edit mode.
        super.onInVisibleToUser();
        Activity activity = getActivity();
        if (activity instanceof MiguManagerActivity) {
            ((MiguManagerActivity) activity).setIsInEditMode(false);
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        Activity activity = getActivity();
        if (activity instanceof MiguManagerActivity) {
            ((MiguManagerActivity) activity).setPresenter(presenter);
            presenter.updateEditModeEnabled();
        }
        // The page id depends on the presenter type: 502 for favorites, 503 for history.
        new ReportEvent.Builder(2301)
                .page(presenter instanceof MiguFavoritePresenter ? 502 : 503)
                .channelName("电视")
                .submit();
    }


    @Override
    public MiguTVProgramAdapter createRefreshAdapter() {
        return adapter;
    }

    @Override
    public MiguTVProgramRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public MiguBasePresenter createRefreshPagePresenter() {
        // Binds the presenter to this fragment before returning it, and also hands it to the host
        // activity when the host is a MiguManagerActivity.
        presenter.setView(this);
        Activity activity = getActivity();
        if (activity instanceof MiguManagerActivity) {
            ((MiguManagerActivity) activity).setPresenter(presenter);
        }
        return presenter;
    }
}
