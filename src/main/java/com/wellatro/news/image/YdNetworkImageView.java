package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YdNetworkImageView extends ImageView {

    public YdNetworkImageView(Context context) {
        this(context, null);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
