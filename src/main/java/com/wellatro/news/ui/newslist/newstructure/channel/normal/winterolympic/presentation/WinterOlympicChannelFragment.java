/*
 * Fragment for the Winter Olympic channel. newInstance points the channel at the Olympic news-list
 * endpoint and then stores the data as arguments. onCreateView builds a channel component from
 * those arguments, injects the fragment, and hands the fragment to the presenter before the base
 * class creates the view. Its refresh header is an Olympic variant built from the same argument
 * data.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.winterolympic.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderModel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.OlympicRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

public class WinterOlympicChannelFragment extends BaseChannelFragment {
    private WinterOlympicChannelPresenter winterOlympicChannelPresenter;

    public static WinterOlympicChannelFragment newInstance(ChannelData data) {
        // Mutates the passed ChannelData's channel object, so the caller's instance also sees the
        // new path.
        data.channel.apiUrl = "/channel/news-list-for-olympic";
        WinterOlympicChannelFragment fragment = new WinterOlympicChannelFragment();
        fragment.setArguments(createArgus(data));
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return 2131560277;
    }

    @Override
    public IRefreshHeaderPresenter.IRefreshHeaderView createRefreshHeader() {
        // Header settings come from the argument data, so they reflect the API path set in
        // newInstance.
        return OlympicRefreshHeader.createBothTranslateHeaderWithWrapContentHeight(getContext(),
                ChannelRefreshHeaderModel.fromChannelData(getDataFromArgs()));
    }

    /**
     * Public entry points that forward to the base class's visibility hooks.
     */
    public void onInVisible() {
        super.onInVisibleToUser();
    }

    public void onVisible() {
        super.onVisibleToUser();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before the cast below, because it is what fills the presenter field.
        // The cast throws ClassCastException if the component supplies another IChannelPresenter.
        RefreshComponentManager.getInstance().plusWinterOlympicChannelComponent(new ChannelModule(getContext(), getDataFromArgs())).inject(this);
        winterOlympicChannelPresenter = (WinterOlympicChannelPresenter) presenter;
        // Links the presenter to this fragment before super.onCreateView runs.
        winterOlympicChannelPresenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
