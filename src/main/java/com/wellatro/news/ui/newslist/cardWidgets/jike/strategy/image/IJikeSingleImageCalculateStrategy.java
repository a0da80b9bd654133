package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.image;

import android.graphics.PointF;

import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

/**
 * Size (x = width, y = height) a card shows its only image at.
 */
public interface IJikeSingleImageCalculateStrategy {
    PointF calculateSingleImageSize(JikeImgItemInfo imgItemInfo);
}
