/*
 * Builds one page of a slide viewer: a frame holding both a sampled zoomable image view and a gif
 * view, only one of which is used. initView inflates the layout and records the type; 1 shows the
 * image view and 2 shows the gif view. Any other value leaves both views as the layout sets them.
 * The loading, path, reset and listener methods pick the child to act on by that type or by the
 * image view's visibility, so initView must run first, which both constructors do.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.common.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import unnamed.DensityUtils;

public class SampleSlideViewItem extends FrameLayout {
    public static final String TAG = SlideViewItem.class.getSimpleName();

    public YdGifView gifView;
    public YdNetworkSampledScaleView imageView;

    // 1: image, 2: gif
    public int viewType;

    /**
     * Both constructors take the type and inflate right away, so the children are never null
     * afterwards.
     */
    public SampleSlideViewItem(@NonNull Context context, int type) {
        super(context);
        initView(type);
    }

    public SampleSlideViewItem(@NonNull Context context, @Nullable AttributeSet attrs, int type) {
        super(context, attrs);
        initView(type);
    }

    public final void initView(int type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.simple_slide_view_item, this, true);
        imageView = view.findViewById(R.id.image_frame);
        gifView = view.findViewById(R.id.gif_frame);
        gifView.enableCrossFade();
        gifView.setGifStrokeWidth(0);
        viewType = type;
        switch (type){
            case 1:
                imageView.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                break;
            case 2:
                imageView.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only the image view is released; gif items are left untouched.
     */
    public void resetImage() {
        if (viewType == 1){
            imageView.release();
        }
    }

    @Nullable
    public String getFilePath(){
        switch (viewType){
            case 1:
                return imageView.getImageFilePath();
            case 2:
                return gifView.getGifFilePath();
        }
        return null;
    }

    public YdNetworkSampledScaleView getImageView() {
        return imageView;
    }

    /**
     * Sizes the gif to the screen width with a black background and placeholder, draws no strokes,
     * and loads it with caching off. Call this only on a type 2 item, since on a type 1 item the
     * gif view stays hidden.
     */
    public void setGifUrl(String url) {
        gifView.setPlaceholder(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(), android.R.color.black, R.drawable.pic_placeholder);
        gifView.setLoadingStyle(android.R.color.holo_blue_dark, android.R.color.transparent,
                android.R.color.transparent, 8, false);
        gifView.setCustomWidth(DensityUtils.getScreenWidth())
                .setGifStrokeWidth(0)
                .setThumbStrokeWidth(0)
                .setGifPlaceholderBackground(android.R.color.black)
                .setGifPlaceholderImage(R.drawable.pic_placeholder)
                .setGifPlaceholderScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setGifUrl(url).setRequestOption(10).setCacheEnabled(false).load();
    }

    /**
     * Click and long-click go to the inner image view while it is visible, since that view takes
     * the touches. Otherwise, as for gif items, they go to this frame itself.
     */
    public void setImageOnClickListener(final OnClickListener listener) {
        if (imageView.getVisibility() == VISIBLE) {
            imageView.setImageOnClickListener(listener);
        } else {
            setOnClickListener(listener);
        }
    }

    public void setImageOnLongClickListener(final View.OnLongClickListener listener) {
        if (imageView.getVisibility() == VISIBLE) {
            imageView.setImageOnLongClickListener(listener);
        } else {
            setOnLongClickListener(listener);
        }
    }

    public void setImageUrl(String url) {
        imageView.setLoadingConfig(android.R.color.holo_blue_dark, android.R.color.transparent, android.R.color.transparent, 8);
        imageView.setImageUrl(url);
    }
}
