/*
 * Builds the real-estate channel screen. newInstance stores the ChannelData in the fragment
 * arguments, and onCreateView reads it back to build a ChannelModule, injects the fragment through
 * a component from RefreshComponentManager, registers the fragment with its presenter and then
 * lets the base class create the view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate;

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

public class RealEstateChannelFragment extends BaseNormalChannelFragment {

    /**
     * The arguments set here are what getDataFromArgs() reads later in onCreateView to build the
     * ChannelModule.
     */
    public static RealEstateChannelFragment newInstance(ChannelData data) {
        RealEstateChannelFragment fragment = new RealEstateChannelFragment();
        fragment.setArguments(BaseChannelFragment.createArgus(data));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to happen first, because presenter is only filled by inject(this). The
        // cast assumes the component supplies a RealEstateChannelPresenter. The super call comes
        // last, so the base class creates its view with presenter, list view and adapter already
        // set.
        RefreshComponentManager.getInstance()
                .plusRealEstateChannelComponent(new ChannelModule(getContext(), getDataFromArgs()))
                .inject(this);
        ((RealEstateChannelPresenter) presenter).setRealEstateChannelView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
