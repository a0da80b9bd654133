/*
 * Standard pull-to-refresh header for channel lists, built on ColorfulFrameRefreshHeader.
 * createBothTranslateHeaderWithWrapContentHeight builds the header, gives it full-width,
 * content-height layout params, and links it both ways with a ChannelRefreshHeaderPresenter backed
 * by the given model. When AppConfig2 reports the ad refresh style, the pulling and loading frames
 * switch to the ad drawable arrays and the group background color fetched by the presenter is not
 * applied.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.bytedance.sdk.openadsdk.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.AppConfig2;

/**
 * Refresh header of channel lists
 */
public class ChannelRefreshHeader extends ColorfulFrameRefreshHeader {

    public ChannelRefreshHeader(@NonNull Context context) {
        super(context);
    }

    public ChannelRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Create a {@link ChannelRefreshHeader} with match-parent width and wrap-content height,
     * bound to a {@link ChannelRefreshHeaderPresenter}
     */
    public static IRefreshHeaderPresenter.IRefreshHeaderView createBothTranslateHeaderWithWrapContentHeight(
            @NonNull Context context, @NonNull ChannelRefreshHeaderModel headerModel) {
        ChannelRefreshHeader headerView = new ChannelRefreshHeader(context);
        // Layout params are set on getView(), so the parent layout sizes the header by its content
        // height.
        headerView.getView().setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));

        ChannelRefreshHeaderPresenter presenter = new ChannelRefreshHeaderPresenter(headerModel);
        // Linked in both directions: the presenter needs the view to deliver the background color,
        // and the header needs the presenter for its callbacks.
        presenter.setView(headerView);
        headerView.setPresenter(presenter);
        return headerView;
    }

    @Override
    public TypedArray getLoadingDrawables() {
        // The flag is read on every call, so a change in AppConfig2 applies the next time the
        // frames are requested.
        if (AppConfig2.getInstance().isAdRefreshStyle()) {
            return getResources().obtainTypedArray(R.array.channel_loading_dra_ad);
        }
        return super.getLoadingDrawables();
    }

    @Override
    public TypedArray getPullingDrawables() {
        if (AppConfig2.getInstance().isAdRefreshStyle()) {
            return getResources().obtainTypedArray(R.array.channel_pulling_dra_ad);
        }
        return super.getPullingDrawables();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onBackgroundColorFetch(int backgroundColor) {
        // In ad style the ad frames keep their own background, so the group color is skipped.
        if (!AppConfig2.getInstance().isAdRefreshStyle()) {
            super.onBackgroundColorFetch(backgroundColor);
        }
    }

    /**
     * Narrows the accepted presenter type to ChannelRefreshHeaderPresenter, then stores it through
     * the superclass.
     */
    public void setPresenter(ChannelRefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
    }

}
