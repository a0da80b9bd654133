/*
 * Provides a channel-list refresh header tip that adds only a factory on top of
 * BaseRefreshHeaderTip. The factory sizes the view to full width and content height. It then
 * builds a ChannelRefreshHeaderTipPresenter from the model and links presenter and view in both
 * directions.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTip;
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;

public class ChannelRefreshHeaderTip extends BaseRefreshHeaderTip {

    public ChannelRefreshHeaderTip(Context context) {
        super(context);
    }

    public ChannelRefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static IRefreshHeaderTipPresenter.IRefreshHeaderTipView createHeaderTipWithWrapContentHeight(@NonNull Context context, @NonNull ChannelRefreshHeaderTipModel model) {
        ChannelRefreshHeaderTip view = new ChannelRefreshHeaderTip(context);
        view.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChannelRefreshHeaderTipPresenter presenter = new ChannelRefreshHeaderTipPresenter(model);
        // The presenter needs the view before it can push colors. The view then receives the
        // presenter, so either side can call the other.
        presenter.setView(view);
        view.setPresenter(presenter);
        return view;
    }

    /**
     * Typed overload that takes the channel presenter and forwards it to the base setter.
     */
    public void setPresenter(ChannelRefreshHeaderTipPresenter presenter) {
        super.setPresenter(presenter);
    }
}
