/*
 * Reuses the parent guide controller for ads, changing only the label on the parent's more button.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdVideoGuideControllerView extends VideoGuideControllerView {

    public AdVideoGuideControllerView(@NonNull Context context) {
        super(context);
    }

    public AdVideoGuideControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdVideoGuideControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // Set after the parent's listener setup, so this label wins over any text the parent gives
        // the same button.
        getMoreButton.setText("详情");
    }

}
