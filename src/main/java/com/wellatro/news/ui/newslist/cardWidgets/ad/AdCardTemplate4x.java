/*
 * Another type for the three-image card; it inherits all layout and binding unchanged.
 */
package com.wellatro.news.ui.newslist.cardWidgets.ad;

import android.content.Context;
import android.util.AttributeSet;

public class AdCardTemplate4x extends AdCardTemplate3x {
    public AdCardTemplate4x(Context context) {
        super(context);
    }

    public AdCardTemplate4x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate4x(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
