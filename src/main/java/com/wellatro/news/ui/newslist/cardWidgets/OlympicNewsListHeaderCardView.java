package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Header of an olympic news list: the list item's header titles, shown and opened as a common
 * header.
 */
public class OlympicNewsListHeaderCardView extends CommonHeaderCardView {

    public OlympicNewsListHeaderCardView(Context context) {
        super(context);
    }

    public OlympicNewsListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OlympicNewsListHeaderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
