/*
 * Hosts a comic channel list screen. It builds on the normal channel fragment and changes only
 * three things: how its dependencies are injected, the text shown in the refresh footer, and an
 * analytics report. Channel data travels from newInstance through the fragment arguments and back
 * out in injectComponent. There it seeds a ChannelModule for the comic subcomponent.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

import unnamed.ReportEvent;

public class ComicChannelFragment extends BaseNormalChannelFragment {

    /**
     * Reads the channel data back from the arguments set by newInstance and builds a comic
     * subcomponent from it. It then injects this fragment's fields and finally links the injected
     * presenter back to this fragment as its view.
     */
    private void injectComponent() {
        ChannelData channelData = getDataFromArgs();
        RefreshComponentManager
                .getInstance()
                .plusComicChannelComponent(new ChannelModule(getContext(), channelData))
                .inject(this);
        IChannelPresenter presenter = this.presenter;
        // The view link is made only when the bound presenter is a BaseNormalChannelPresenter. For
        // any other presenter type the link is skipped silently.
        if (presenter instanceof BaseNormalChannelPresenter) {
            ((BaseNormalChannelPresenter) presenter).setBaseNormalChannelView(this);
        }
    }

    public static ComicChannelFragment newInstance(ChannelData channelData) {
        // These arguments are what injectComponent later reads back through getDataFromArgs.
        Bundle args = BaseChannelFragment.createArgus(channelData);
        ComicChannelFragment fragment = new ComicChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        IRefreshFooterPresenter.IRefreshFooterView refreshFooter = super.createRefreshFooter();
        // A null footer from the base class is returned unchanged. Otherwise both the
        // load-finished text and the no-more-data text are set to the same string.
        if (refreshFooter != null) {
            refreshFooter.setLoadFinishText(R.string.msg_no_more_data_text);
            refreshFooter.setNoMoreDataResId(R.string.msg_no_more_data_text);
        }
        return refreshFooter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection has to come before super.onCreateView so that the presenter, list view and
        // adapter fields are already filled when the base class builds the view.
        injectComponent();//注入组件
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Reports a fixed analytics event every time the base class signals that the page is
        // visible. This happens after the base handling has run.
        new ReportEvent.Builder(2301).setSource(17).report();
    }

}
