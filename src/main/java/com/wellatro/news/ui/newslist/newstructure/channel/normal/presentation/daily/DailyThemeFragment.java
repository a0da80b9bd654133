/*
 * Shows one daily theme's news list inside DailySubjectActivity. newInstance points the channel at
 * the theme-profile endpoint, onCreateView injects dependencies before the base view setup, and
 * the two setters pass theme info or deletion up to the host. The stayElement tracker is paused
 * with page 69 whenever the fragment is hidden or paused, and resumed when shown again.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.xiaomi.R;

/**
 * Purpose : 每日一闻的主题Fragment
 */

public class DailyThemeFragment extends BaseNormalChannelFragment {

    /**
     * Writes the endpoint into the caller's ChannelData, so DailySubjectActivity's object is
     * changed as well.
     */
    public static DailyThemeFragment newInstance(ChannelData channelData) {
        channelData.channel.apiUrl = "/daily_consume/theme-profile";
        DailyThemeFragment fragment = new DailyThemeFragment();
        Bundle bundle = BaseChannelFragment.createArgus(channelData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection comes first so the injected fields are set before the base view setup runs.
        RefreshComponentManager.getInstance().plusDailyThemeComponent(new ChannelModule(getContext(), getDataFromArgs())).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_theme_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The page is set again before each pause, so every pause from hiding reports under the
        // same page value.
        if (hidden) {
            stayElement.setPage(69);
            stayElement.pause();

        } else {
            stayElement.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stayElement.setPage(69);
        stayElement.pause();
    }

    /**
     * Works only while the host is DailySubjectActivity; any other host makes the cast throw.
     */
    public void setDailyThemeDelete() {
        ((DailySubjectActivity) getActivity()).dailyThemeDelete();
    }

    /**
     * Passes the bean to the host, which fills its header and submits the report event.
     */
    public void setDailyThemeInfo(DailyThemeInfoBean bean) {
        ((DailySubjectActivity) getActivity()).setThemeInfo(bean);
    }
}
