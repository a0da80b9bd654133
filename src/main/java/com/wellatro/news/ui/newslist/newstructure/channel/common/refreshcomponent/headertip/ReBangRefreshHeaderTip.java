/*
 * Provides a header tip with rounded corners, a fixed size, wrap width and 13 text size, all
 * applied in every constructor. When isHome is set, it ignores the channel color and uses a
 * translucent white fill with white text. Otherwise it falls back to the base coloring. Unlike the
 * channel tip factory, its factory sets no layout params.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;

public class ReBangRefreshHeaderTip extends ChannelRefreshHeaderTip {

    /**
     * Defaults to false and only the factory assigns it. A view built directly through a
     * constructor therefore always takes the channel-color branch.
     */
    private boolean isHome;

    public ReBangRefreshHeaderTip(Context context) {
        super(context);
        initTipView();
    }

    public ReBangRefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTipView();
    }

    public ReBangRefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTipView();
    }

    public static IRefreshHeaderTipPresenter.IRefreshHeaderTipView createReBangTipView(@NonNull Context context,
                                                            @NonNull ChannelRefreshHeaderTipModel model) {
        ReBangRefreshHeaderTip view = new ReBangRefreshHeaderTip(context);
        ChannelRefreshHeaderTipPresenter presenter = new ChannelRefreshHeaderTipPresenter(model);
        presenter.setView(view);
        view.setPresenter(presenter);
        // Set after the presenter is linked; a null model.group counts as not home.
        view.isHome = model.group != null && "g181".equalsIgnoreCase(model.group.fromId);
        return view;
    }

    private void initTipView() {
        // The 20 dp radius is converted to pixels for the device density.
        setPaintRadius(DensityUtils.dpToPx(20.0f));
        // height comes from a dimension resource
        setTipViewWidthAndHeight(DensityUtils.dpToPx(210.0f), (int) ResourceUtils.getDimension(2131165876));
        // Called after the fixed size is set, so the width can follow the content.
        setTipViewWrapWidth();
        setTextSize(13.0f);
    }

    @Override
    public void onBackgroundColorFetch(int channelColor) {
        if (isHome) {
            // 0x1EFFFFFF is white with alpha 0x1E, that is 30 of 255, about 12% opacity. A color
            // fetch that happens before the factory assigns isHome goes to the else branch
            // instead.
            super.setPaintAndTextColor(0x1EFFFFFF, Color.WHITE);
        } else {
            super.onBackgroundColorFetch(channelColor);
        }
    }

    @Override
    public void setPresenter(ChannelRefreshHeaderTipPresenter presenter) {
        super.setPresenter(presenter);
    }
}
