package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicItemView;
import com.wellatro.news.ui.newslist.data.JokeImgItemInfo;

import java.util.List;

/**
 * Grid of the pictures of a joke card; long pictures get a "long image" mark.
 */
public class JokeMultiPicContainer extends YdPicContainerBackUp<JokeImgItemInfo, JokeMultiPicItemView> {

    public JokeMultiPicContainer(Context context) {
        super(context);
    }

    public JokeMultiPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public JokeMultiPicItemView createChildView(Context context) {
        return new JokeMultiPicItemView(context);
    }

    /**
     * Also run on recycle, so it drops the picture a reused view still loads.
     */
    @Override
    public void setupChildView(JokeMultiPicItemView childView) {
        childView.releaseBitmap();
    }

    @Override
    public void bindChildView(Context context, JokeMultiPicItemView view, int index, List<JokeImgItemInfo> data) {
        JokeImgItemInfo info = data.get(index);
        view.setItemImageData(info.imgUrl);
        view.showLongImgIcon(info.isLongImg);
    }
}
