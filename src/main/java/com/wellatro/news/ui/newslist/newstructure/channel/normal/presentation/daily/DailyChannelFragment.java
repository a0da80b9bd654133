/*
 * Shows the daily-push news list as a normal channel page. newInstance points the given channel at
 * the daily-push endpoint and packs it into the fragment arguments, and onCreateView later reads
 * those arguments back to build the injection module before the base fragment's view setup runs.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.xiaomi.R;

/**
 * Purpose : 每日一闻的Fragment，普通的频道Fragment
 */

public class DailyChannelFragment extends BaseNormalChannelFragment {

    /**
     * Writes the endpoint into the caller's own ChannelData object before packing it, so the
     * passed instance is changed as well.
     */
    public static DailyChannelFragment newInstance(ChannelData channelData) {
        channelData.channel.apiUrl = "/channel/news-list-for-daily-push";
        DailyChannelFragment fragment = new DailyChannelFragment();
        Bundle bundle = BaseChannelFragment.createArgus(channelData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter field is filled only by this inject call, so it must run before the next
        // line reads presenter and before the base view setup.
        RefreshComponentManager.getInstance().plusDailyChannelComponent(new ChannelModule(getContext(), getDataFromArgs())).inject(this);
        ((BaseNormalChannelPresenter) presenter).setBaseNormalChannelView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_channel_layout;
    }
}
