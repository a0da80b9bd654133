/*
 * Shows one news channel as a refreshable list on top of BaseNormalChannelFragment. newInstance
 * stores the channel data in the fragment's arguments. onCreateView then asks
 * RefreshComponentManager for a component built from a ChannelModule over that data, injects this
 * fragment, points the presenter back at it, and lets the base class build the view. A
 * pull-animation listener passed through the setter is only kept in a field and reaches
 * refreshView when the view is created.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal;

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
import com.wellatro.thor.presentation.RefreshView;

public class SingleNormalChannelFragment extends BaseNormalChannelFragment {

    private RefreshView.BeforePullAnimationTriggerListener beforePullAnimationTriggerListener;

    public static SingleNormalChannelFragment newInstance(ChannelData channelData) {
        SingleNormalChannelFragment fragment = new SingleNormalChannelFragment();
        // The Bundle comes from BaseChannelFragment.createArgus, and it becomes the fragment's
        // arguments.
        Bundle arg = BaseChannelFragment.createArgus(channelData);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreateView, so the injected fields are already set when
        // the base view is built. The cast two lines down throws ClassCastException if the
        // component binds any presenter type other than SingleNormalChannelPresenter.
        RefreshComponentManager.getInstance()
                .plusSingleNormalListViewChannelComponent(new ChannelModule(getContext(), getDataFromArgs()))
                .inject(this);
        ((SingleNormalChannelPresenter) presenter).setBaseChannelView(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This is applied after super.onCreateView returns. If the setter was never called, null
        // is passed here.
        refreshView.setBeforePullAnimationTriggerListener(beforePullAnimationTriggerListener);
        return view;
    }

    /**
     * Only stores the listener. A call made after onCreateView does not reach an existing
     * refreshView until the view is created again.
     */
    public void setBeforePullAnimationTriggerListener(RefreshView.BeforePullAnimationTriggerListener beforePullAnimationTriggerListener) {
        this.beforePullAnimationTriggerListener = beforePullAnimationTriggerListener;
    }
}
