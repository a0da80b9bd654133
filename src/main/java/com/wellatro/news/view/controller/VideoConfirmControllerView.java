/*
 * Provides the concrete confirm overlay; its constructors pass straight to the base, which
 * inflates and binds the layout.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.model.IVideoData;

public class VideoConfirmControllerView extends VideoBaseConfirmControllerView {
    public VideoConfirmControllerView(@NonNull Context context) {
        super(context);
    }

    public VideoConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Delegates unchanged, so the no-Wi-Fi toast behaves exactly as in the base class.
     */
    @Override
    public void showNoWifiToast(IVideoData videoData) {
        super.showNoWifiToast(videoData);
    }
}
