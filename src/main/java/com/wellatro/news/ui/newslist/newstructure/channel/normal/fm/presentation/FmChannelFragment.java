/*
 * A BaseNormalChannelFragment that adds two things: it builds its Dagger component from its own
 * arguments, and it has a static factory that stores the ChannelData in those arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.inject.DaggerFmChannelComponent;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;

public class FmChannelFragment extends BaseNormalChannelFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreateView, so the injected fields are already set when
        // the base class builds the view. The ChannelModule receives the ChannelData that
        // newInstance stored through createArgus.
        DaggerFmChannelComponent.builder().channelModule(new ChannelModule(getContext(), getDataFromArgs())).build().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * FmChannelNewFragment uses this for its first tab. Keeping the ChannelData in the arguments
     * bundle lets the fragment recover it after the system recreates it.
     */
    public static FmChannelFragment newInstance(ChannelData channelData) {
        FmChannelFragment fragment = new FmChannelFragment();
        Bundle args = createArgus(channelData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (channelData != null) {
            if (ChannelData.Location.BOTTOM_TAB != channelData.location) {
            }
        }
    }
}
