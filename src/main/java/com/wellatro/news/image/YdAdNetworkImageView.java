package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Network image view of an ad or search-header icon; loads like YdNetworkImageView.
 */
public class YdAdNetworkImageView extends YdNetworkImageView {

    public YdAdNetworkImageView(Context context) {
        super(context);
    }

    public YdAdNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdAdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
