/*
 * Binds each picture of a jike card into a JikePicItemView cell of the base container's grid. For
 * each cell it picks a url and type, sizes the cell, since a lone picture may use the single-image
 * size, and marks GIFs. The last cell gets a "+N" corner label when the extra info reports
 * pictures left out. The card is only stored and returned to callers.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;

import java.util.List;

/**
 * The picture grid of a jike card. Items are JikeImgItemInfo (or plain image urls); when the
 * extra info says pictures were left out ("left_count"), the last cell shows how many.
 */
public class JikePicContainer<T> extends YdPicContainerBackUp<T, JikePicItemView> {

    /**
     * Held for callers through getCard; binding never reads it.
     */
    private JikeCard card;

    public JikePicContainer(Context context) {
        super(context);
    }

    public JikePicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCard(JikeCard card) {
        this.card = card;
    }

    public JikeCard getCard() {
        return card;
    }

    @Override
    public JikePicItemView createChildView(Context context) {
        return new JikePicItemView(context);
    }

    @Override
    public void setupChildView(JikePicItemView childView) {
    }

    @Override
    public void bindChildView(Context context, JikePicItemView view, int index, List<T> data) {
        T item = data.get(index);
        String url = null;
        int type = JikeImgItemInfo.TYPE_IMG;
        if (item instanceof JikeImgItemInfo) {
            JikeImgItemInfo info = (JikeImgItemInfo) item;
            // The thumbnail is preferred; a null or empty thumbUrl falls back to originalUrl.
            url = info.thumbUrl != null && !info.thumbUrl.isEmpty() ? info.thumbUrl : info.originalUrl;
            type = info.type;
        } else if (item instanceof String) {
            url = (String) item;
        }
        // One picture with a positive single size uses singleImgWidth by singleImgHeight;
        // otherwise cells are square, e.g. three pictures with childWidth 200 give 200 by 200
        // each.
        int width = data.size() == 1 && singleImgWidth > 0 ? singleImgWidth : childWidth;
        int height = data.size() == 1 && singleImgHeight > 0 ? singleImgHeight : childWidth;
        view.setItemImageData(url, width, height, type == JikeImgItemInfo.TYPE_GIF, false);
        view.setCornerIcon(type);
        int leftCount = extraInfo == null ? 0 : extraInfo.getInt("left_count", 0);
        // With left_count 5 and four pictures, index 3 gets "+5", which replaces the type icon set
        // just above.
        if (leftCount > 0 && index == data.size() - 1) {
            view.setCornerIcon("+" + leftCount);
        }
    }
}
