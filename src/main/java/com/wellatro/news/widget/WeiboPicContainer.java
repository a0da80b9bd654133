package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;

import java.util.List;

/**
 * The picture grid of weibo-style cards: one cell per image url, a GIF mark on GIF images, and
 * on the last cell the number of pictures left out when the extra info has "left_count".
 */
public class WeiboPicContainer<T> extends YdPicContainerBackUp<T, WeiboMultiPicItemView> {

    public WeiboPicContainer(Context context) {
        super(context);
    }

    public WeiboPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WeiboMultiPicItemView createChildView(Context context) {
        return new WeiboMultiPicItemView(context);
    }

    @Override
    public void setupChildView(WeiboMultiPicItemView childView) {
    }

    @Override
    public void bindChildView(Context context, WeiboMultiPicItemView view, int index, List<T> data) {
        T item = data.get(index);
        String url = item == null ? null : item.toString();
        view.getNetworkImageItemView().setImageUrl(url, 3, true);
        view.showGifImageIcon(url != null && url.toLowerCase().endsWith(".gif"));
        int leftCount = extraInfo == null ? 0 : extraInfo.getInt("left_count", 0);
        view.showRemainBg(leftCount > 0 && index == data.size() - 1, leftCount);
    }
}
