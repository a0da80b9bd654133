/*
 * Fragment for a stock news channel, created from ChannelData. When its view is created, it
 * injects its presenter, news list view and adapter through a stock-specific component, then lets
 * the base normal-channel fragment build the view. Load-more is turned off.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock;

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

public class StockChannelFragment extends BaseNormalChannelFragment {

    public static StockChannelFragment newInstance(ChannelData channelData) {
        StockChannelFragment fragment = new StockChannelFragment();
        fragment.setArguments(BaseChannelFragment.createArgus(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each onCreateView call builds a new ChannelModule and component from the context and
        // from the ChannelData that newInstance stored in the arguments. Injection runs before
        // super.onCreateView, so the injected fields are already set when base view creation runs.
        RefreshComponentManager
                .getInstance()
                .plusStockChannelComponent(new ChannelModule(getContext(), getDataFromArgs()))
                .inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowLoadMore() {
        // Returns false for every stock channel instance, whatever the base class would answer.
        return false;
    }
}
