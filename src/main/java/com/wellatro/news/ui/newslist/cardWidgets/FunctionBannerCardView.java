package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.R;

import unnamed.ExposureManager.ExposureListener;

public class FunctionBannerCardView extends FunctionBaseCardView implements View.OnClickListener, ExposureListener {

    public FunctionBannerCardView(Context context) {
        this(context, null);
    }

    public FunctionBannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FunctionBannerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindImage() {
        if (!TextUtils.isEmpty(itemData.image)) {
            imageView.setVisibility(View.VISIBLE);
            if (itemData.image.startsWith("http:")) {
                imageView.setImageUrl(itemData.image, 1, true);
            } else {
                imageView.setImageUrl(itemData.image, 1, false);
            }
        } else {
            // An empty or null image URL hides the view entirely (GONE), so it takes no layout
            // space.
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onThemeChanged() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_function_bannerimage;
    }
}
