package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

/**
 * One page of the picture slide view: a zoomable network picture. prepare readies it for a new
 * picture, release frees the picture when the page leaves, and getImageFileName gives the saved
 * file of the loaded picture (null until it is loaded).
 */
public class SlideViewItem extends FrameLayout {

    private final YdNetworkSampledScaleView imageView;

    public SlideViewItem(Context context) {
        this(context, null);
    }

    public SlideViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new YdNetworkSampledScaleView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public YdNetworkSampledScaleView getImageView() {
        return imageView;
    }

    /** Shows the loading state, ready for setImageUrl. */
    public void prepare() {
        imageView.setShowLoadPlaceHolder(true);
    }

    public void setImageUrl(String url) {
        imageView.setImageUrl(url);
    }

    public void setImageOnClickListener(View.OnClickListener listener) {
        imageView.setImageOnClickListener(listener);
    }

    public void setImageOnLongClickListener(View.OnLongClickListener listener) {
        imageView.setImageOnLongClickListener(listener);
    }

    public void release() {
        imageView.release();
    }

    public String getImageFileName() {
        return imageView.getImageFilePath();
    }
}
