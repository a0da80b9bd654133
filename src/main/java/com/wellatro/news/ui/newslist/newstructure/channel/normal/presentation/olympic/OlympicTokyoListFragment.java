/*
 * Shows a news list configured by ChannelData passed in its arguments. In onCreateView it has its
 * presenter, list view and adapter injected from the Olympic channel component before the base
 * class builds the view. It also supplies its own refresh header and layout. onVisible and
 * onInVisible let the host fragment drive the base visibility callbacks.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.olympic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderModel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.OlympicRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

public class OlympicTokyoListFragment extends BaseNormalChannelFragment {

    /**
     * createArgus stores the ChannelData; getDataFromArgs reads it back for the header and the
     * injection module.
     */
    public static OlympicTokyoListFragment newInstance(ChannelData channelData) {
        OlympicTokyoListFragment fragment = new OlympicTokyoListFragment();
        fragment.setArguments(BaseChannelFragment.createArgus(channelData));
        return fragment;
    }

    @Override
    public IRefreshHeaderPresenter.IRefreshHeaderView createRefreshHeader() {
        // The header model comes from the same ChannelData the list was created with.
        IRefreshHeaderPresenter.IRefreshHeaderView refresherHeader = OlympicRefreshHeader
                .createBothTranslateHeaderWithWrapContentHeight(getContext(),
                        ChannelRefreshHeaderModel.fromChannelData(getDataFromArgs()));
        return refresherHeader;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_olympic_tokyo_list;
    }

    /**
     * Called by OlympicTokyoFragment when it is hidden or shown; each just forwards to the base
     * class callback.
     */
    public void onInVisible() {
        super.onInVisibleToUser();
    }

    public void onVisible() {
        super.onVisibleToUser();
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable @org.jetbrains.annotations.Nullable ViewGroup container,
                             @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Injection fills the presenter, list view and adapter fields. It must come before the
        // cast below, which reads presenter, and before super.onCreateView. The cast throws
        // ClassCastException if the component supplies a presenter that is not a
        // BaseNormalChannelPresenter.
        RefreshComponentManager
                .getInstance()
                .plusOlympicChannelComponent(new ChannelModule(getContext(), getDataFromArgs()))
                .inject(this);
        ((BaseNormalChannelPresenter) presenter).setBaseNormalChannelView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
