/*
 * Shows a feed channel whose empty state opens a tutorial page. newInstance stores the channel
 * data in the fragment arguments. onCreateView builds a component from those arguments, injects
 * this fragment and hands it to the presenter, all before the base class builds the view.
 * createEmptyView uses emptyView and the presenter, so it works only after that injection has run.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.IEmptyViewPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;

import javax.inject.Inject;

/**
 * 频道Fragment
 */
public class WellatroHaoFeedFragment extends BaseNormalChannelFragment {

    @Inject
    public EmptyWellatroHaoChannelView emptyView;
    private WellatroHaoFeedPresenter wellatroHaoFeedPresenter;

    /**
     * The channel goes into the arguments bundle, which Android keeps when it re-creates the
     * fragment, rather than into a constructor argument.
     */
    public static Fragment newInstance(ChannelData channelData) {
        Fragment fragment = new WellatroHaoFeedFragment();
        fragment.setArguments(createArgus(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new component is built on each onCreateView call, and presenter and emptyView stay
        // null until this inject call fills them.
        RefreshComponentManager.getInstance()
                .plusWellatroHaoFeedComponent(new ChannelModule(getContext(), getDataFromArgs()))
                .inject(this);
        // The cast holds only while the WellatroHaoFeed component binds IChannelPresenter to
        // WellatroHaoFeedPresenter; any other binding throws ClassCastException here.
        wellatroHaoFeedPresenter = (WellatroHaoFeedPresenter) presenter;
        // Gives the presenter this fragment, which it needs for the Context used by its tutorial
        // launch and refresh reports.
        wellatroHaoFeedPresenter.setWellatroHaoView(WellatroHaoFeedFragment.this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IEmptyViewPresenter.IEmptyView createEmptyView() {
        // A click anywhere on the empty view opens the tutorial through the presenter.
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wellatroHaoFeedPresenter.showTutorial();
            }
        });

        // The error text is read from a string resource referenced by its raw id.
        emptyView.setErrorStr(getResources().getString(2131821033));
        return emptyView;
    }
}
