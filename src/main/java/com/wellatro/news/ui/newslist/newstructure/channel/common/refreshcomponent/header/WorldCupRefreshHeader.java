/*
 * Provides a channel refresh header that replaces any fetched background color with one fixed
 * color. That color is what DrawableUtils.getColor returns for a constant hex string and the white
 * color resource. It is applied to both the header background and the loading text. The
 * state-change and presenter overrides only delegate to the base class. The factory sizes the
 * view, creates a ChannelRefreshHeaderPresenter from the model, and cross-links the two.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.R;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.DrawableUtils;

public class WorldCupRefreshHeader extends ChannelRefreshHeader {

    public WorldCupRefreshHeader(Context context) {
        super(context);
    }

    public WorldCupRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WorldCupRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static IRefreshHeaderPresenter.IRefreshHeaderView createBothTranslateHeaderWithWrapContentHeight(@NonNull Context context,
                                                                                    @NonNull ChannelRefreshHeaderModel model) {
        // Same construction sequence as the other channel headers: set the layout params, build
        // the presenter, then link both sides.
        WorldCupRefreshHeader view = new WorldCupRefreshHeader(context);
        view.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChannelRefreshHeaderPresenter presenter = new ChannelRefreshHeaderPresenter(model);
        presenter.setView(view);
        view.setPresenter(presenter);
        return view;
    }

    @Override
    public void onBackgroundColorFetch(int fetchedColor) {
        // fetchedColor is ignored. The color is looked up twice, once for the background and once
        // for the text.
        super.onBackgroundColorFetch(DrawableUtils.getColor("#b48896", R.color.white));
        loadingText.setTextColor(DrawableUtils.getColor("#b48896", R.color.white));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Adds nothing to the base behaviour.
        super.onStateChanged(refreshLayout, oldState, newState);
    }

    @Override
    public void setPresenter(ChannelRefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
    }
}
