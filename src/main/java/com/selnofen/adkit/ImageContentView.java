/*
 * Image ad view that fills itself with a stretched ImageView and loads the ad image into it
 * through the shared ImageFetcher. loadAd passes the path with disk-only caching and turns the
 * fetcher's callbacks into listener events. On completion it sets loaded, attaches the label and
 * reports onAdLoaded. On failure, or on a cancel before any success, it reports onAdFailed.
 */
package com.selnofen.adkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.ImageFetcher;
import unnamed.ImageLoadListener;
import unnamed.ImageOptions;
import unnamed.LoadFailure;
import unnamed.LogUtil;

public class ImageContentView extends AdContentView {

    private ImageView imageView;
    /**
     * Package-private, and shared by every loadAd call on this view.
     */
    ImageOptions displayOptions = new ImageOptions.Builder()
            .useMemoryCache(false)
            .useDiskCache(true)
            .build();

    public ImageContentView(Context context) {
        super(context);
        initImageView(context);
    }

    public ImageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageView(context);
    }

    public ImageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageView(context);
    }

    private void initImageView(Context context) {
        imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // FIT_XY stretches the image to the view's exact bounds and can distort its aspect ratio;
        // with MATCH_PARENT the image covers the whole view.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // Added in the constructor, before the label, so the label that layoutLabel adds later
        // draws above the image.
        addView(imageView, params);
    }

    @Override
    public void loadAd(String path) {
        LogUtil.debug("ImageContentView-jsmith", "[loadImage] url=>" + path);

        ImageFetcher.getInstance().load(path, imageView, displayOptions, new ImageLoadListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                LogUtil.debug("ImageContentView-jsmith", "[onLoadingStarted]");
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, LoadFailure failReason) {
                LogUtil.debug("ImageContentView-jsmith", "[onLoadingFailed]");
                // The null check lets the view work without a listener; a failure then only
                // reaches the log.
                if (controllerListener != null) {
                    controllerListener.onAdFailed("on loading image failed");
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Set before the listener is notified, so a cancel that arrives after success
                // doesn't report a failure.
                ImageContentView.this.loaded = true;

                LogUtil.debug("ImageContentView-jsmith", "[onLoadingComplete] w=>" + loadedImage.getWidth() + ", h=>" + loadedImage.getHeight());

                // The label is attached only after a bitmap arrives, so a failed load in this view
                // doesn't show it.
                layoutLabel();
                if (controllerListener != null) {
                    controllerListener.onAdLoaded();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                LogUtil.debug("ImageContentView-jsmith", "[onLoadingCancelled]");
                if (!ImageContentView.this.loaded && controllerListener != null) {
                    controllerListener.onAdFailed("on loading image cancelled");
                }
            }
        });
    }
}
