/*
 * Fragment for this list. newInstance packs the ChannelData into the fragment arguments.
 * onCreateView reads them back to build a ChannelModule, injects the fragment through a component
 * from RefreshComponentManager, then lets BaseNormalChannelFragment create the view.
 * Pull-to-refresh is switched off.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;

public class DNRListFragment extends BaseNormalChannelFragment {

    public static DNRListFragment newInstance(final ChannelData data) {
        DNRListFragment fragment = new DNRListFragment();
        fragment.setArguments(BaseChannelFragment.createArgus(data));
        return fragment;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        ChannelModule module = new ChannelModule(getContext(), getDataFromArgs());
        // Injection finishes before super.onCreateView runs, so the injected presenter, list view
        // and adapter fields are already set when the base class creates the view.
        RefreshComponentManager.getInstance()
                .plusDuanNeiRongComponent(module)
                .inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void scrollToTop() {
        // isAdded() is false before the fragment is attached and after it is removed, and nothing
        // is scrolled then.
        if (isAdded()) {
            newsListView.smoothScrollToPosition(0);
        }
    }
}
