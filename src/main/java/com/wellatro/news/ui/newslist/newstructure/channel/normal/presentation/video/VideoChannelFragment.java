/*
 * Builds the video channel's list screen. newInstance stores the channel data in the fragment
 * arguments. onCreateView first builds the video channel component from those arguments and
 * injects the fragment, then links the injected presenter back to this fragment, and only then
 * lets the base class build the view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video;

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

public class VideoChannelFragment extends BaseNormalChannelFragment {

    public static VideoChannelFragment newInstance(ChannelData data) {
        VideoChannelFragment fragment = new VideoChannelFragment();
        // Android restores fragment arguments when it re-creates the fragment, so getDataFromArgs
        // in onCreateView can read the channel data back.
        fragment.setArguments(BaseChannelFragment.createArgus(data));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come before the cast below, because the cast needs presenter to be set
        // to a VideoChannelPresenter.
        RefreshComponentManager.getInstance()
                .plusVideoChannelComponent(new ChannelModule(getContext(), getDataFromArgs()))
                .inject(this);
        ((VideoChannelPresenter) presenter).setVideoChannelView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
