/*
 * Concrete fragment for channels that have a navigation bar. newInstance packs the ChannelData
 * into the arguments, and onCreateView injects from a normal-channel subcomponent before calling
 * super. onResume shows a one-time confirmation toast when a push reminder was pending and push is
 * now enabled. Injection has to come before super.onCreateView, because the base fragment casts
 * and uses the injected presenter there.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;

import unnamed.AppSettings;
import unnamed.PushSwitch;
import unnamed.ToastUtil;

/**
 * NormalChannel 指代的 频道 是含有频道导航栏的频道
 */
public class NormalChannelFragment extends BaseNormalChannelFragment {

    /**
     * Arguments built from ChannelData are the only source injectComponent reads, so other ways of
     * creating this fragment must supply them too.
     */
    public static NormalChannelFragment newInstance(ChannelData channelData) {
        NormalChannelFragment channelFragment = new NormalChannelFragment();
        Bundle args = BaseChannelFragment.createArgus(channelData);
        channelFragment.setArguments(args);
        return channelFragment;
    }

    /**
     * Sets isNormalChannelFragment before injecting, then builds the ChannelModule from the
     * current Context and the argument ChannelData.
     */
    public void injectComponent() {
        isNormalChannelFragment = true;
        ChannelData channelData = getDataFromArgs();
        RefreshComponentManager
                .getInstance()
                .plusNormalChannelComponent(new ChannelModule(getContext(), channelData))
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        injectComponent();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
    }

    /**
     * The toast appears only when system notifications, the push switch and the pending flag are
     * all on. Clearing the flag afterwards means it shows once until something sets the flag
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isSysNotifyEnabled = YdPushUtil.areNotificationsEnabled2();
        if (isSysNotifyEnabled &&
                PushSwitch.getInstance().isEnabled() &&
                AppSettings.getInstance().isPushRemindPending()) {
            ToastUtil.show("成功开启推送提醒", true);
            AppSettings.getInstance().setPushRemindPending(false);
        }
    }
}
