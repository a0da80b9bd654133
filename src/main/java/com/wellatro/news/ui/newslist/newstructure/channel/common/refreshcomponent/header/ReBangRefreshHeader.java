/*
 * Provides a channel refresh header that clears the refresh layout's background on every state
 * change. Outside night mode it forces a white header background, and in both modes it shows white
 * loading text, ignoring the fetched color. Its refresh-complete position comes from a dimension
 * resource. The factory links view and presenter the same way as the other channel headers.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.AppConfig;
import unnamed.ResourceUtils;

public class ReBangRefreshHeader extends ChannelRefreshHeader {

    public ReBangRefreshHeader(Context context) {
        super(context);
    }

    public ReBangRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReBangRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static IRefreshHeaderPresenter.IRefreshHeaderView createBothTranslateHeaderWithWrapContentHeight(@NonNull Context context,
                                                                                    @NonNull ChannelRefreshHeaderModel model) {
        ReBangRefreshHeader view = new ReBangRefreshHeader(context);
        view.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChannelRefreshHeaderPresenter presenter = new ChannelRefreshHeaderPresenter(model);
        presenter.setView(view);
        view.setPresenter(presenter);
        return view;
    }

    /**
     * The cast truncates the float dimension, so for example 44.6 px becomes 44.
     */
    @Override
    public int getRefreshCompletePosition() {
        // dimension resource for the refresh-complete position
        return (int) ResourceUtils.getDimension(2131165876);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The background is cleared before the base handler runs, so anything the base sets on the
        // layout during this call is kept.
        refreshLayout.setBackground(null);
        super.onStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    public void onBackgroundColorFetch(int fetchedColor) {
        // In night mode the base background update is skipped entirely. In day mode white replaces
        // the fetched color.
        if (!AppConfig.getInstance().isNightMode()) {
            super.onBackgroundColorFetch(Color.WHITE);
        }
        // The text turns white in both modes, including night mode when the background is left
        // untouched.
        loadingText.setTextColor(Color.WHITE);
    }

    @Override
    public void setPresenter(ChannelRefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
    }
}
