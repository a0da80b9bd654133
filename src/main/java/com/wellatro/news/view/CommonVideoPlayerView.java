/*
 * Plain video player view built on BaseVideoPlayerView. It keeps the base class's layout and
 * matrix behaviour and only overrides presenter storage and the nullable flag.
 */
package com.wellatro.news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.BaseVideoPlayerView;

public class CommonVideoPlayerView extends BaseVideoPlayerView {
    public CommonVideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public CommonVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always reports false for isNullable.
     */
    @Override
    public boolean isNullable() {
        return false;
    }

    /**
     * Stores the presenter in the inherited field and does no further setup, such as attaching
     * itself to the presenter.
     */
    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }
}
