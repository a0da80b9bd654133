/*
 * Hosts the channel's news list as a fragment inside the theme landing page, with pull-to-refresh
 * turned off. newInstance packs the ChannelData into arguments. injectKuaihouComponent builds the
 * refresh component from those arguments and injects the fragment. It then hands the presenter
 * this view and whatever channel-info listener the host stored beforehand.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;

public class KuaishouThemeChannelFragment extends KuaiShouChannelFragment implements IThemeChannelPresenter.IThemeChannelView {


    private IThemeChannelPresenter.OnChannelInfoUpdateListener onChannelInfoUpdateListener;
    /**
     * The inherited createArgus builds the arguments, and injectKuaihouComponent reads them back
     * through getDataFromArgs.
     */
    public static KuaishouThemeChannelFragment newInstance(ChannelData channelData) {
        KuaishouThemeChannelFragment themeChannelFragment = new KuaishouThemeChannelFragment();
        Bundle bundle = createArgus(channelData);
        themeChannelFragment.setArguments(bundle);
        return themeChannelFragment;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    private AppBarLayout appBarLayout;
    /**
     * The landing activity wires its own creation button in initUgc, so nothing is set up here.
     */
    @Override
    public void initUgcEntrance(View view) {

    }

    @Override
    public void injectKuaihouComponent() {
        // The casts below assume the component supplies the theme presenter; any other presenter
        // type throws ClassCastException. Only the listener stored at this moment is passed on, so
        // setOnChannelInfoUpdateListener must run before injection for updates to reach the host.
        RefreshComponentManager.getInstance().plusKuaiShouThemeChannelComponent(new ChannelModule(getContext(), getDataFromArgs())).inject(this);
        ((KuaishouThemeChannelPresenter)presenter).setBaseChannelView(this);
        ((KuaishouThemeChannelPresenter)presenter).setOnChannelInfoUpdateListener(onChannelInfoUpdateListener);

    }

    @Override
    public void setOnChannelInfoUpdateListener(IThemeChannelPresenter.OnChannelInfoUpdateListener listener) {
        // Only stores the listener; after injection has run, a new value here no longer reaches
        // the presenter.
        this.onChannelInfoUpdateListener = listener;
    }
}
