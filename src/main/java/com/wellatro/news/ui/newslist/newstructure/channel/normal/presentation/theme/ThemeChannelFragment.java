/*
 * Fragment for a theme channel. On view creation it injects its dependencies through a
 * theme-specific component, passes its stored channel-info listener to the presenter and builds
 * its stay element from the presenter's online page. Only then does it defer to the base fragment.
 * Pull-to-refresh is turned off.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;

import unnamed.ChannelStayElementBuilder;

public class ThemeChannelFragment extends BaseNormalChannelFragment implements IThemeChannelPresenter.IThemeChannelView {

    private AppBarLayout appBarLayout;
    /**
     * Held until onCreateView copies it into the presenter. A listener set after that point stays
     * on the fragment and is not passed on.
     */
    private IThemeChannelPresenter.OnChannelInfoUpdateListener onChannelInfoUpdateListener;
    public static ThemeChannelFragment newInstance(ChannelData channelData) {
        ThemeChannelFragment fragment = new ThemeChannelFragment();
        fragment.setArguments(BaseChannelFragment.createArgus(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come first, because the cast below and the stay element both read the
        // injected presenter. The cast throws ClassCastException if the component supplies any
        // presenter other than ThemeChannelPresenter.
        RefreshComponentManager
                .getInstance()
                .plusThemeChannelComponent(new ChannelModule(getContext(), getDataFromArgs()))
                .inject(this);
        ((ThemeChannelPresenter) presenter).setOnChannelInfoUpdateListener(onChannelInfoUpdateListener);
        // Reads getOnlinePage from the presenter, which ThemeChannelPresenter fixes at 11.
        stayElement = ChannelStayElementBuilder.of(presenter.getOnlinePage()).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowPullToRefresh() {
        // Returns false for every theme channel instance, whatever the base class would answer.
        return false;
    }

    @Override
    public void setOnChannelInfoUpdateListener(IThemeChannelPresenter.OnChannelInfoUpdateListener listener) {
        this.onChannelInfoUpdateListener = listener;
    }
}
