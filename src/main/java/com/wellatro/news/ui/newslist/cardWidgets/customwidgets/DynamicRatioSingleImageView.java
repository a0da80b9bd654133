/*
 * Network image view that sizes itself to a fixed aspect ratio, chosen from the source image's
 * orientation, before it loads the URL. Screen width and card padding are read once at
 * construction and reused on every setImageUrl call.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DensityUtils;

public class DynamicRatioSingleImageView extends YdNetworkImageView {
    private int screenWidth;
    private int padding;

    public DynamicRatioSingleImageView(Context context) {
        super(context);
        initDimen();
    }

    public DynamicRatioSingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimen();
    }

    public DynamicRatioSingleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimen();
    }

    private void initDimen() {
        screenWidth = DensityUtils.getScreenWidth();
        padding = getResources().getDimensionPixelOffset(R.dimen.card_widget_card_padding);
    }

    /**
     * Square images count as wide. With a 1080 px screen and 30 px padding, a wide image gets
     * (1080 - 60) * 2 / 3 = 680 by 680 * 3 / 4 = 510, and a tall one 1020 / 2 = 510 by 510 * 16 /
     * 10 = 816; integer division truncates.
     */
    public void setImageUrl(int imageWidth, int imageHeight, String referer, String imageURI) {
        int width, height;
        if (imageWidth >= imageHeight) { // 宽图
            width = (screenWidth - padding * 2) * 2 / 3;
            height = width * 3 / 4;
        } else {
            width = (screenWidth - padding * 2) / 2; // 窄图
            height = width * 16 / 10;
        }

        // 调整卡片状态
        ViewGroup.LayoutParams imageLayoutParams = getLayoutParams();
        // Layout params must already exist, for example from inflation into a parent, since they
        // are edited in place; the same width and height are then handed to setCustomizedImageSize
        // before the load starts.
        imageLayoutParams.width = width;
        imageLayoutParams.height = height;
        setLayoutParams(imageLayoutParams);
        setCustomizedImageSize(width, height);

        setImageUrl(imageURI, 5, referer, false);
    }
}
