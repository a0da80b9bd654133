/*
 * A player view that keeps the presenter it is given in the inherited presenter field and reports
 * itself as not nullable. When a video completes, it runs the base completion handling first and
 * then removes itself from layout.
 */
package com.wellatro.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

public class VideoPlayerView extends BaseVideoPlayerView {
    public VideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNullable() {
        // A constant false, so callers that check this flag always treat this view as a real
        // player.
        return false;
    }

    @Override
    public void onVideoComplete(IVideoData data) {
        super.onVideoComplete(data);
        // GONE takes the view out of layout entirely, so it stops taking space as well as being
        // hidden.
        setVisibility(GONE);
    }
}
