/*
 * Minimal controller: it inflates video_simple_controller_view into itself and otherwise relies on
 * BaseVideoControllerView, with empty double-tap and release hooks.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.controller.BaseVideoControllerView;

public class SimpleVideoControllerView extends BaseVideoControllerView {


    public SimpleVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public SimpleVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        // Stores the presenter in the inherited field for the base class to use.
        this.presenter = presenter;
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void inflateLayout() {
        // Attaches the layout directly to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.video_simple_controller_view, this, true);
    }
}
