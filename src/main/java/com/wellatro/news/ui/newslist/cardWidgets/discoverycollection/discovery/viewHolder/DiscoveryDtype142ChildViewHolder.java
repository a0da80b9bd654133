/*
 * Child view holder for a portrait card with a common title and an image taller than it is wide.
 * init fixes the root width and the image ratio once, and each bind sets the title and loads the
 * picture at that size.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.viewHolder;

import android.view.View;

import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

/**
 * 几卡一主题 竖图 viewHolder
 * 固定比例
 */
public class DiscoveryDtype142ChildViewHolder extends DiscoveryOneThemeOneCardChildViewHolder {
    private YdRatioImageView imageView;
    private static final float IMAGE_LENGTH_WIDTH_RATIO = 1.125f;
    private static final float VIEW_WINDOWN_WIDTH_RATIO = 0.361f;

    private static final int IMAGE_WIDTH = (int) (SCREEN_WIDTH * VIEW_WINDOWN_WIDTH_RATIO);
    /**
     * A ratio of 1.125 makes the height exceed the width: on a 1080 px screen the width is 389
     * (1080 * 0.361 = 389.88) and the height is 437 (389 * 1.125 = 437.6).
     */
    private static final int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * IMAGE_LENGTH_WIDTH_RATIO);
    private DiscoveryCommonTitle faXianCommonTitle;


    public DiscoveryDtype142ChildViewHolder(View itemView) {
        super(itemView);
        init();
    }


    private void init() {
        faXianCommonTitle = (DiscoveryCommonTitle) findView(2131362855);
        imageView = (YdRatioImageView) findView(2131363962);
        setDesiredWidth(IMAGE_WIDTH);
        imageView.setLengthWidthRatio(IMAGE_LENGTH_WIDTH_RATIO);
    }

    @Override
    public void _onBindData() {
        showCommonTitle(faXianCommonTitle);
        showCommonCustomPic(imageView, IMAGE_WIDTH, IMAGE_HEIGHT);
    }
}
