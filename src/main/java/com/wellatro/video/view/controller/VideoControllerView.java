/*
 * A minimal video controller view that inflates the simple controller layout into itself and keeps
 * the presenter it is given in the inherited field, while reset and double-tap events are ignored
 * and isNullable answers false.
 */
package com.wellatro.video.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.presenter.IVideoPresenter;

/**
 * 简单的视频控制类
 *
 */
public class VideoControllerView extends BaseVideoControllerView {

    public VideoControllerView(@NonNull Context context) {
        super(context);
    }

    public VideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty, so a controller reset changes nothing in this view.
     */
    @Override
    public void onControllerReset() {
    }

    /**
     * Left empty, so a double tap has no effect here.
     */
    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void inflateLayout() {
        // Passing this as root with attachToRoot true adds the inflated views as direct children
        // of this controller.
        LayoutInflater.from(getContext()).inflate(R.layout.video_simple_controller_view, this, true);
    }
}
