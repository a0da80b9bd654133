/*
 * Hosts the hot news channel screen. It builds a ChannelModule from its arguments, injects itself
 * through the hot channel component and wires the injected presenter to this view before the base
 * class inflates the layout. The presenter then drives the popular bubble and button through
 * showLikePopularBubble, hideLikePopularBubble and showLikePopularButton, and clicks on the button
 * go back to the presenter. The refresh gate listener set on the fragment reaches the presenter
 * only inside onCreateView, so it must be set before the view is created.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

public class HotChannelFragment extends BaseChannelFragment implements View.OnClickListener {

    private HotChannelPresenter hotChannelPresenter;
    private LikePopularBubble mLikePopularBubble;
    private View mLikePopularButton;
    private HotChannelPresenter.BeforeHotRefreshListener beforeHotRefreshListener;

    /**
     * Packs channelData into the arguments bundle through the base helper, so onCreateView can
     * rebuild the ChannelModule from getDataFromArgs even after the fragment is recreated.
     */
    public static Fragment newInstance(ChannelData channelData) {
        Fragment hotFragment = new HotChannelFragment();
        Bundle bundle = createArgus(channelData);
        hotFragment.setArguments(bundle);
        return hotFragment;
    }

    @Override
    public int getLayoutId() {
        return 2131559603;
    }

    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        // Keeps the base footer and only replaces its pull-to-load text; a null footer is returned
        // unchanged.
        IRefreshFooterPresenter.IRefreshFooterView refreshFooterView = super.createRefreshFooter();
        if (refreshFooterView != null) {
            refreshFooterView.setPullToLoadText(2131821341);
        }
        return refreshFooterView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChannelModule module = new ChannelModule(getContext(), getDataFromArgs());
        // Injection must run first because it fills the base presenter field that is cast on the
        // next line; a presenter of any other type would throw ClassCastException here.
        RefreshComponentManager.getInstance().plusHotChannelComponent(module).inject(this);
        hotChannelPresenter = (HotChannelPresenter) presenter;
        // The view and the gate listener are set before super.onCreateView, so the presenter
        // already holds both before the layout exists.
        hotChannelPresenter.setView(this);
        hotChannelPresenter.setBeforeHotRefreshListener(beforeHotRefreshListener);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // These lookups need the layout returned by super; if the button is missing,
        // setOnClickListener throws NullPointerException.
        mLikePopularBubble = view.findViewById(R.id.like_popular_bubble);
        mLikePopularButton = view.findViewById(R.id.like_popular_button);
        mLikePopularButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
    }

    @Override
    public void onClick(View v) {
        // Only the popular button is handled, and clicks on any other view routed here are
        // ignored.
        if (v.getId() == R.id.like_popular_button) {
            hotChannelPresenter.clickPopularButton(getActivity());
        }
    }

    /**
     * Only stored here; it reaches the presenter the next time onCreateView runs.
     */
    public void setBeforeHotRefreshListener(HotChannelPresenter.BeforeHotRefreshListener beforeHotRefreshListener) {
        this.beforeHotRefreshListener = beforeHotRefreshListener;
    }

    /**
     * Both bubble calls assume onCreateView has already run, since that is where
     * mLikePopularBubble is assigned.
     */
    public void showLikePopularBubble(String groupFromId, String channelFromId, int refreshState, boolean showBubble){
        mLikePopularBubble.showForType(groupFromId, channelFromId, null, null, refreshState, showBubble);
    }

    public void hideLikePopularBubble(int refreshState, boolean showBubble) {
        mLikePopularBubble.onChannelStatus(refreshState, showBubble);
    }

    public void showLikePopularButton() {
        mLikePopularButton.setVisibility(View.VISIBLE);
    }

}
