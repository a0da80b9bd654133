/*
 * A FrameLayout that stacks a LocalFileWebView under a placeholder image of the same size. It
 * listens to the web view's load events: onStart shows the placeholder, and onFinish hides it and
 * takes the web view's height. Path, data, zoom and event setters are passed straight to the web
 * view. Any layout params set on the container are copied in width and height to both children, so
 * the three views stay the same size.
 */
package com.wellatro.local.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.EventParamsReceiver;

public class LocalFileWebViewContainer extends FrameLayout implements LocalFileWebView.LoadListener, EventParamsReceiver {

    public LocalFileWebView webView;
    public ImageView placeholderView;
    public Drawable placeholderDrawable;



    public LocalFileWebViewContainer(@NonNull Context context) {
        super(context);
        initViews(context);

    }

    public LocalFileWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LocalFileWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        webView = new LocalFileWebView(context);
        // Registered before the path or data can be set, so onStart is sure to reach this
        // container.
        webView.setWebContentLoadListener(this);
        placeholderDrawable = context.getResources().getDrawable(R.drawable.default_image_background);

        placeholderView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        webView.setLayoutParams(layoutParams);
        // The web view is added first and the placeholder second, so the placeholder draws on top
        // until it is hidden.
        addView(webView);
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        placeholderView.setLayoutParams(imageLayoutParams);
        // Padding is given in dp and converted to pixels for the current density.
        placeholderView.setPadding(DensityUtils.dp2px(15.0F), DensityUtils.dp2px(11.0F), DensityUtils.dp2px(15.0F), DensityUtils.dp2px(8.0F));
        placeholderView.setScaleType(ImageView.ScaleType.CENTER);
        placeholderView.setBackground(placeholderDrawable);
        placeholderView.setImageResource(R.drawable.article_placeholder);
        addView(placeholderView);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onStart() {
        // Shows the placeholder again whenever a load starts, in case it had been hidden.
        if (placeholderView.getVisibility() != View.VISIBLE) {
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        if (placeholderView.getVisibility() == View.VISIBLE) {
            placeholderView.setVisibility(View.GONE);
        }
        // The container takes the web view's height, or, if it has no params yet, both its width
        // and height. Because setLayoutParams is overridden, that size is then copied back onto
        // both children. For example, a web view height of 600 makes the container 600 high, and
        // both children then get 600.
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        if (layoutParams != null) {
            ViewGroup.LayoutParams containerLayoutParams = getLayoutParams();
            if (containerLayoutParams == null) {
                containerLayoutParams = new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
            } else {
                containerLayoutParams.height = layoutParams.height;
            }
            setLayoutParams(containerLayoutParams);
        }
    }

    public void setHtmlFilePath(String htmlFilePath) {
        webView.setHtmlFilePath(htmlFilePath);
    }

    @Override
    public void setEventParmas(JSONObject eventParmas){
        webView.setEventParmas(eventParmas);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // webView and placeholderView must already exist when this runs; initViews creates them in
        // every constructor.
        super.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams webParam = webView.getLayoutParams();
        if (webParam == null) {
            // A child without params gets new FrameLayout params that copy only width and height,
            // so gravity and margins are not carried over.
            webParam = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        } else {
            webParam.width = layoutParams.width;
            webParam.height = layoutParams.height;
        }
        webView.setLayoutParams(webParam);

        ViewGroup.LayoutParams phParam = placeholderView.getLayoutParams();
        if (phParam == null) {
            phParam = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        } else {
            phParam.width = layoutParams.width;
            phParam.height = layoutParams.height;
        }
        // The placeholder is always given the container's size as well, so it keeps covering the
        // web view exactly.
        placeholderView.setLayoutParams(phParam);
    }

    public void setOriginalData(Object originalData) {
        webView.setOriginalData(originalData);
    }

    public void setTextZoom(int zoom) {
        webView.setTextZoom(zoom);
    }
}
